/*
 * Tests the command decoder by capturing what reading prints to System.out. capture swaps the
 * stream, report also asserts the boolean result, and refused requires false with no output. Cases
 * cover each command kind at its range limits, then wrong length, missing CR, out-of-range or
 * non-numeric values and unknown commands.
 */
package calnevio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class readingTest {
    /**
     * Expected text uses the platform separator because each printed line ends with it.
     */
    private static final String NL = System.lineSeparator();

    // zachyti vse, co prikaz vypise na System.out
    private static String capture(Runnable run) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush pushes every println into the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            run.run();
        } finally {
            // Restoring in finally keeps a failed assertion from leaving later tests writing into
            // the buffer.
            System.setOut(old);
        }
        return out.toString();
    }

    // zkontroluje navratovou hodnotu a vrati vypis
    private static String report(String sep, boolean expected) {
        return capture(() -> assertEquals(sep, expected, reading.report_state_machine(sep)));
    }

    private static void refused(String... seps) {
        for (String sep : seps) {
            assertEquals(sep, "", report(sep, false));
        }
    }

    @Test
    public void main_prints_each_command_and_the_rest() {
        String expected = String.join(NL, "OK", "Teplota= -2.5", "Vref= 2500100",
                "Sensor=7 current=0", "Sensor=1 sens=888777", "Chybny prikaz", "Buffer je 6958dg") + NL;
        assertEquals(expected, capture(() -> reading.main(new String[0])));
    }

    @Test
    public void report_state_machine_decodes_each_kind() {
        assertEquals("OK" + NL, report("OK\r", true));
        // The value is in tenths, so +1999 prints 199.9, while 2000 is refused below.
        assertEquals("Teplota= 199.9" + NL, report("TMP+1999\r", true));
        assertEquals("Vref= 4999999" + NL, report("VREF4999999\r", true));
        assertEquals("Sensor=1 current=-99999" + NL, report("CUR1-99999\r", true));
        assertEquals("Sensor=7 sens=99999999" + NL, report("REPSEN799999999\r", true));
    }

    @Test
    public void refuses_wrong_length_or_missing_cr() {
        refused("OK", "OKx", "TMP-00250\r", "VREF2500100", "CUR7+000000\r", "REPSEN10088877\r");
    }

    @Test
    public void refuses_value_out_of_range() {
        // Each value lies just past an accepted limit, such as sensor 0 or 8 outside 1 to 7.
        refused("TMP+2000\r", "TMP-2000\r", "VREF5000000\r", "CUR0+00222\r", "REPSEN800888777\r");
    }

    @Test
    public void refuses_non_numeric_field() {
        refused("TMP-00x5\r", "VREF25001x0\r");
    }

    @Test
    public void refuses_unknown_command() {
        refused("dfgdf\r", "OX\r", "TEMP-002\r");
    }
}

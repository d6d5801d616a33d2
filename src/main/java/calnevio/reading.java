/*
 * Splits a buffer of commands that each end in a carriage return, then checks, decodes and prints
 * each command. main counts the terminators and then takes that many commands off the front of the
 * buffer. It passes each command, with its '\r' still attached, to report_state_machine. That
 * method picks a format from the first character, checks the exact length, prefix and terminator
 * position, then parses the numeric fields and checks their ranges. Text after the last '\r' is
 * never parsed; it is printed as the leftover buffer.
 */
package calnevio;

public class reading {  
    public static void main(String[] args) {  
        // možnosti: čekám CUR nebo OK nebo VREF nebo TMP nebo REPSEN
        //vzdycky vypise buffer
        String buffer = "OK\rTMP-0025\rVREF2500100\rCUR7+00000\rREPSEN100888777\rdfgdf\r6958dg";

 
// zjistim počet odřádkování
        
        int command_cnt = 0;  
        int index = 0;  
        // Counts terminators only: the sample buffer has 6, and the trailing 6958dg is not
        // counted.
        while ((index = buffer.indexOf('\r', index)) != -1) { // \r ukoncuje prikaz  
            ++command_cnt;  
           // Stepping past the '\r' just found keeps indexOf from returning the same position
           // forever.
           index++;  
        }  
        
        if (command_cnt > 0) {
            while (command_cnt-->0) {
                // The buffer shrinks on every pass, so searching from 0 always finds the next
                // command's terminator.
                index = buffer.indexOf('\r');
                // The '\r' is kept, so every length check below counts it, for example OK\r has
                // length 3.
                String sep= buffer.substring(0, index+1);
                if (!report_state_machine(sep)) {
                    System.out.println("Chybny prikaz");
                }
                // Drops the handled command and its terminator; anything after the last '\r'
                // survives to be printed below.
                buffer = buffer.substring(index + 1, buffer.length());
            }
        }
        System.out.println("Buffer je "+buffer);  // kontrola zbytkoveho bufferu
    }  
    
    public static boolean report_state_machine(String sep) {
        // stavovy automat, zpracuje jeden oddeleny prikaz
            boolean flag_ok=false; 
            float temper;
            int vref;
            int sens; 
            int current;
            int sensor;
            
            try {
            // sep always holds at least its '\r', so charAt(0) cannot fail; a first letter with no
            // case, as in dfgdf, returns false.
            switch (sep.charAt(0)) {
                case 'C':  //  CUR0+00222   -pozice 10 je enter
                    if ((sep.length() == 11) && sep.startsWith("CUR") && ('\r' == sep.charAt(10)) )  {
                        sensor = Integer.valueOf(sep.substring(3, 4));
                        // Six characters, a sign and five digits; Integer.valueOf accepts a
                        // leading '+', so CUR7+00000 gives sensor 7 and current 0.
                        current= Integer.valueOf(sep.substring(4, 10));
                        if ((current>=-99999)&&(current<=99999)&&(sensor>0)&&(sensor<=7)){
                        flag_ok = true;
  
                        System.out.println("Sensor="+sensor+" current="+current);
                            }
                                        }
                    break;  
                    
                case 'O':
                    if ((sep.length() == 3)  && sep.startsWith("OK") && ('\r' == sep.charAt(2)) ){
                        System.out.println("OK");
                        flag_ok = true;
                    }
                    break;
                case 'R':
                    if ((sep.length() == 16)&& sep.startsWith("REPSEN") && ('\r' == sep.charAt(15)) ){
                        sensor= Integer.valueOf(sep.substring(6,7));
                        // REPSEN100888777 gives sensor 1, and sens 888777 from the eight digits
                        // 00888777.
                        sens= Integer.valueOf(sep.substring(7,15));
                        if ((sens>=0)&&(sens<=99999999)&&(sensor>0)&&(sensor<=7)){
                        flag_ok = true;
                      System.out.println("Sensor="+sensor+" sens="+sens);
                        }
                    }
                    break;
                case 'T':
                 
                        if ((sep.length() == 9)  && sep.startsWith("TMP") && ('\r' == sep.charAt(8)) ){ 
                            // TMP-0025 parses to -25.0, which is inside the open range ±2000 and
                            // is printed divided by ten as -2.5.
                            temper= Float.valueOf(sep.substring(3,8));
                            if ((temper>-2000)&&(temper<2000)){
                            flag_ok = true;
                            System.out.println("Teplota= "+(temper/10));
                            }
                           
                        }
                               break;
                case 'V':
                        if ((sep.length() == 12) && sep.startsWith("VREF") && ('\r' == sep.charAt(11)) ){
                            // VREF2500100 parses to 2500100, which is below the 5000000 limit.
                            vref= Integer.valueOf(sep.substring(4,11));
                             if ((vref>=0)&&(vref<5000000)){
                                flag_ok = true;
                               
                                System.out.println("Vref= "+vref);
                             }
                        }
                    
                default:
                    break;
            }
            } catch (NumberFormatException e) {
                // neciselna hodnota v prikazu = chybny prikaz
                return false;
            }
            return flag_ok;
        }
    
}

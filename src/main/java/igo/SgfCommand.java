/*
 * Holds one SGF property: its name and the list of its bracketed value strings.
 */
package igo;

import java.util.ArrayList;

public class SgfCommand {

    public String strCommand;
    public ArrayList alParam;

    public SgfCommand(String strCommand, ArrayList alParam) {
        this.strCommand = strCommand;
        this.alParam = alParam;
    }

    /**
     * @return {col, row}
     */
    public static int[] getColRow(String strColRow) {
        String strColRowUpper = strColRow.toUpperCase();
        int col = strColRowUpper.charAt(0) - 'A';
        int row = strColRowUpper.charAt(1) - 'A';
        return new int[] {col, row};
    }

}

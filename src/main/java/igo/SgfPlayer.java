/*
 * Replays an SGF game record as a Player. The constructor resolves the file against a code base,
 * reads it and parses it into nodes, each a list of SgfCommand properties. After init resets the
 * pointer, each thinkNext sends the stones of the next node with 1-based coordinates, or a pass if
 * the node has none. Parsing is a three-state character scanner; a CA value containing "UTF" can
 * restart it with UTF-8 decoding.
 */
package igo;

import igo.object.ConstColor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class SgfPlayer
        extends Player {

    ArrayList alCommands; // 一要素=一手番、要素=ArrayList(SgfCommandの一要素)
    /**
     * Index of the next node to play; past the end it keeps counting to allow two closing passes.
     */
    int intPointer;

    boolean blnJis; // 文字コードがJISならtrue
    boolean blnForcedCharCode; // 上記文字コードヘッダのシグナルフラグ

    public SgfPlayer(URL codeBase, String strSgfFileName)
            throws Exception {
        // JIS auto-detection is the start, but it is not forced, so a CA property can switch the
        // read to UTF-8.
        this(codeBase, strSgfFileName, true, false);
    }

    public SgfPlayer(URL codeBase, String strSgfFileName, boolean blnJIS)
            throws Exception {
        // The caller's choice of encoding is forced, so CA properties never cause a reread.
        this(codeBase, strSgfFileName, blnJIS, true);
    }

    public SgfPlayer(URL codeBase, String strSgfFileName, boolean blnJIS,
                     boolean blnForcedCharCode)
            throws Exception {
        // No game state is passed; colour is set from each move in thinkNext and starts at 0.
        super(null, 0);

        URL urlSgfFile = new URL(codeBase, strSgfFileName);
        this.blnJis = blnJIS;
        this.blnForcedCharCode = blnForcedCharCode;
        // Read errors are only printed, so the player is still built; an unreachable file parses
        // as empty text and yields one empty node, which plays as a pass.
        readSgf(urlSgfFile);
    }

    private boolean readSgf(URL urlSgf) {
        alCommands = new ArrayList();
        StringBuffer sbSgf = new StringBuffer("");
        try {
            // JISAutoDetect is a Java charset that guesses among Japanese encodings while
            // decoding; UTF8 is an alias for UTF-8.
            String strCharCode = blnJis ? "JISAutoDetect" : "UTF8";
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlSgf.openStream(), strCharCode));
            String strLine;
            try {
                // readLine drops line endings and lines are joined with nothing between them, so a
                // value that spans lines loses its line break.
                while ( (strLine = reader.readLine()) != null) {
                    sbSgf.append(strLine);
                }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        String strSgf = sbSgf.toString();

        // COMMAND collects property-name letters and PARAM collects a bracketed value. After a
        // closing bracket, EITHER decides whether another value, a new node or a new property
        // follows.
        final int COMMAND = 0;
        final int PARAM = 1;
        final int EITHER = 2;
        int intState = COMMAND;

        boolean blnEscape = false;

        ArrayList alCommandsSub = new ArrayList();
        StringBuffer sbCommand = new StringBuffer("");
        ArrayList alParam = new ArrayList();
        StringBuffer sbParam = null;

        // 解析処理
        for (int pos = 0; pos < strSgf.length(); pos++) {
            if (intState == COMMAND) {
                // Parentheses are skipped as well, so the nodes of every variation are read in
                // file order as one sequence.
                if (Character.isWhitespace(strSgf.charAt(pos))) {
                } // 空白(全半角)を無視
                else if (strSgf.charAt(pos) == '(') {}
                else if (strSgf.charAt(pos) == ')') {}
                else if (strSgf.charAt(pos) == '[') {
                    intState = PARAM;
                    // A new value list starts only at a property's first '['. Later values come
                    // back through EITHER and are added to the same list, so "AB[aa][bb]" gives
                    // one property with two values.
                    alParam = new ArrayList();
                    sbParam = new StringBuffer("");

                } else if (strSgf.charAt(pos) == ';') {
                    // A ';' closes the current node with its pending property and starts a new
                    // one. The leading ';' of a record finds no pending property and just starts
                    // the first node.
                    if (sbCommand.length() > 0) { // コマンドがあるとき
                        SgfCommand sgfCommand = new SgfCommand(sbCommand.toString(),
                                alParam);
                        alCommandsSub.add(sgfCommand);
                        alCommands.add(alCommandsSub);
                    }
                    alCommandsSub = new ArrayList();
                    sbCommand = new StringBuffer("");
                } else if (strSgf.charAt(pos) == ']') {return false;} // 不正値
                else if (strSgf.charAt(pos) == '\\') {return false;} // 不正値
                else {
                    // Any other character extends the property name letter by letter; the case is
                    // kept and matched case-insensitively in thinkNext.
                    sbCommand.append(strSgf.charAt(pos));
                }
            } else if (intState == PARAM) {
                if (strSgf.charAt(pos) == ']' && !blnEscape) { // エスケープされていない']'のみがパラメータ終了を表す
                    alParam.add(sbParam.toString());
                    // 文字コード判定のため(値が閉じたときに見るので、CAの後に他のプロパティがあってもよい)
                    if (!blnForcedCharCode
                        && sbCommand.toString().equalsIgnoreCase("CA")
                        && sbParam.toString().indexOf("UTF") >= 0) {
                        blnJis = false;
                        blnForcedCharCode = true;
                        return readSgf(urlSgf);
                    }
                    sbParam = new StringBuffer("");
                    intState = EITHER;
                } else if (strSgf.charAt(pos) == '\\' && !blnEscape) {
                    blnEscape = true;
                } else { // 上記以外
                    sbParam.append(strSgf.charAt(pos)); // パラメータの一部
                    if (blnEscape) {
                        blnEscape = false;
                    } // 非エスケープ状態に戻す
                }
            } else if (intState == EITHER) {
                // 前のコマンドにパラメータを追加するか、新しいコマンドか
                if (Character.isWhitespace(strSgf.charAt(pos))) {
                } // 空白(全半角)を無視
                else if (strSgf.charAt(pos) == '[') {
                    // パラメータあり。既にPARAM状態は終了している
                    // のでここでは状態を戻すのみ
                    intState = PARAM;
                } else if (strSgf.charAt(pos) == ';') {
                    // Same node close as in COMMAND state, after which scanning returns to
                    // property names.
                    if (sbCommand.length() > 0) { // コマンドがあるとき
                        SgfCommand sgfCommand = new SgfCommand(sbCommand.toString(),
                                alParam);
                        alCommandsSub.add(sgfCommand);
                        alCommands.add(alCommandsSub);
                    }
                    alCommandsSub = new ArrayList();
                    sbCommand = new StringBuffer("");
                    intState = COMMAND;
                } else { // 実際はこれ以外もあるが一応
                    // A letter right after a value ends the pending property but keeps the node
                    // open, so "B[aa]C[x]" puts both properties into one node.
                    SgfCommand sgfCommand = new SgfCommand(sbCommand.toString(),
                            alParam);
                    alCommandsSub.add(sgfCommand);
                    sbCommand = new StringBuffer("");
                    // Stepping back makes the next pass of the loop read this character in COMMAND
                    // state as the first letter of the new name.
                    pos--; // パラメータに戻す(上手くいっているかは謎)
                    intState = COMMAND;
                }
            }
        }
        // At the end of the text the pending property is added, and the last node is appended even
        // if empty.
        if (sbCommand.length() > 0) { // 棋譜末端の処理
            SgfCommand sgfCommand = new SgfCommand(sbCommand.toString(), alParam);
            alCommandsSub.add(sgfCommand);
        }
        alCommands.add(alCommandsSub);

        // The constructor ignores this result.
        return false;
    }

    public void init(Object[] param) {

        intPointer = 0;

    }

    public void thinkNext() {
        // Each call plays one node, the record's last one too, and then advances; after the last
        // node two calls pass, so the game ends with the record.
        if (intPointer < alCommands.size()) {
            // alCommandSubはSgfCommandが入っているArrayList
            ArrayList alCommandSub = (ArrayList) alCommands.get(intPointer++);

            // The root node, which holds only game information, sends nothing here and so becomes
            // a pass, with colour 0 before any move has set it.
            boolean isPlayed = false;
            for (Iterator iter2 = alCommandSub.iterator(); iter2.hasNext(); ) {
                SgfCommand command = (SgfCommand) iter2.next();
                // intMyColor follows the last stone sent, so a later node without a move passes in
                // that colour.
                if (command.strCommand.equalsIgnoreCase("B")) {
                    intMyColor = ConstColor.BLACK;
                    // Only the first value is used. An empty value, as in "B[]", maps to 0,0, the
                    // pass point.
                    int[] colrow = getColRow( (String) command.alParam.get(0));
                    sendPlayed(new PlayEvent(this, colrow[0], colrow[1], intMyColor));
                    isPlayed = true;
                } else if (command.strCommand.equalsIgnoreCase("W")) {
                    intMyColor = ConstColor.WHITE;
                    int[] colrow = getColRow( (String) command.alParam.get(0));
                    sendPlayed(new PlayEvent(this, colrow[0], colrow[1], intMyColor));
                    isPlayed = true;
                } else if (command.strCommand.equalsIgnoreCase("AB")) {
                    intMyColor = ConstColor.BLACK;
                    // Each setup stone goes out as its own played event in the same colour.
                    for (Iterator iter3 = command.alParam.iterator();
                         iter3.hasNext(); ) {
                        String param = (String) iter3.next();
                        int[] colrow = getColRow(param);
                        sendPlayed(new PlayEvent(this, colrow[0], colrow[1],
                                                 intMyColor));
                        isPlayed = true;
                    }
                } else if (command.strCommand.equalsIgnoreCase("AW")) {
                    intMyColor = ConstColor.WHITE;
                    for (Iterator iter3 = command.alParam.iterator();
                         iter3.hasNext(); ) {
                        String param = (String) iter3.next();
                        int[] colrow = getColRow(param);
                        sendPlayed(new PlayEvent(this, colrow[0], colrow[1],
                                                 intMyColor));
                        isPlayed = true;
                    }
                } else if (command.strCommand.equalsIgnoreCase("C")) {
                }
            }
            // 着手のない節はパス / A node without a move is a pass.
            if (!isPlayed) {
                sendPlayed(new PlayEvent(this, 0, 0, intMyColor));
            }
        } else if (intPointer++ < alCommands.size() + 2) { // 棋譜の後は二度パスして終局
            sendPlayed(new PlayEvent(this, 0, 0, intMyColor));
        }
    }

    /**
     * @return int[] col, row
     */
    public int[] getColRow(String param) {
        int col = 0;
        int row = 0;
        if (param != null && param.length() >= 2) {
            col = param.toUpperCase().charAt(0) - 'A' + 1;
            row = param.toUpperCase().charAt(1) - 'A' + 1;
        }
        return new int[] {col, row};
    }

    /**
     * One line per node, with each property written as its name followed by its values in
     * parentheses, for example "B (pd)  ".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        for (Iterator iter = alCommands.iterator(); iter.hasNext(); ) {
            ArrayList alSub = (ArrayList) iter.next();
            for (Iterator iterSub = alSub.iterator(); iterSub.hasNext(); ) {
                SgfCommand command = (SgfCommand) iterSub.next();
                sb.append(command.strCommand + " ");
                for (Iterator iterParam = command.alParam.iterator();
                         iterParam.hasNext(); ) {
                    String strParam = (String) iterParam.next();
                    sb.append("(" + strParam + ")");
                }
                sb.append("  ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Loads a record from a fixed local file URL with UTF-8 forced and prints the parsed nodes.
     */
    public static void main(String[] args) {
        try {
            SgfPlayer sgfPlayer = new SgfPlayer(new URL(
                "file:///C:/Documents and Settings/user1/My Documents/sgf2/"),
                                                "2.sgf", false);
            System.out.println("finish.");
            System.out.println(sgfPlayer.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

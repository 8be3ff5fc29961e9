/*
 * Runs a Go game inside an applet. init reads the size, sound, image, design and player
 * parameters, builds the GameState and StoneSetManager, and starts the first player. Each player
 * reports a move through a PlayListener to pnlGame_played, which checks it, places it through
 * stoneManager, queues sounds and visual effects, and passes the turn round-robin through
 * alPlayers. A background thread repaints every 100 ms. paint draws the board panel and the upper
 * environment panel, where each point's piece of wallpaper fades toward a per-point opacity. The
 * mode parameter picks VS (players named by parameters), VIEW (an SGF record stepped with the
 * navigation buttons through alMasterTejyun and intPointer) or TRACE (the record is replayed, then
 * the user re-plays it with hints).
 */
package igo;

import igo.object.Configure;
import igo.object.ConstColor;
import igo.object.ConstStoneSetResultCode;
import igo.object.GameState;
import igo.object.PlayObject;
import igo.object.StoneSetResult;
import igo.robot.RobotPlayer;
import igo.view.DlgGameSetting;

import java.applet.Applet;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Implements LineListener so that clips loaded with this applet as listener rewind when they stop,
 * and Runnable for the repaint loop that start launches.
 */
public class AppletIgo extends Applet implements LineListener,Runnable {
  /**
   * Set to true only by main; it makes getParameter read system properties and getCodeBase return
   * the working directory.
   */
  boolean isStandalone = false;
  //レイアウト
  BorderLayout borderLayout1 = new BorderLayout();

  //スレッド
  Thread thread = null;
  /**
   * run loops while this is true; start sets it and stop clears it, so the thread ends after its
   * current 100 ms sleep.
   */
  boolean blnAnimation = false;

  //アニメーション
  long lngAnimationTest = 0;
  /**
   * Holds the named images ("board", "stone1", "stone2", "recentStone1", "recentStone2", "boss",
   * "illusion", "wallpaper", "present") and the effect queue that paint draws every frame.
   */
  VisualManager visualManager = new VisualManager(); //画像リスト

  //音声
  SoundManager soundManager = new SoundManager();

  //囲碁機能
  StoneSetManager stoneManager = null;
  RobotPlayer        robot = null;
  /**
   * Board contents and move record. When tracing starts, a fresh GameState replaces it, and
   * stoneManager is rebuilt on it at the same time, so the two always refer to the same board.
   */
  GameState        state = null;
  /**
   * Holds the chosen board design and one stone design per color; graphicInit builds every image
   * from it.
   */
  Configure            config = null;
  /**
   * Toggled by a click on pnlEnvironment. While it is true, paint shows the boss image and skips
   * the wallpaper, the capture counts and the effects.
   */
  boolean                blnBoss = false; //ボス画面表示中ならtrue

  //プレイヤー
  private String                strCustomizer = "";
  /**
   * In VIEW and TRACE this starts out holding only the SgfPlayer; when tracing begins, the list is
   * replaced by a human black player and an automatic white player.
   */
  private ArrayList              alPlayers = new ArrayList(); //プレイヤーリスト。[0]から変数intCurrentPlayerで索引する。

  /**
   * Wraps back to 0 after the last player. It is set to -1 when tracing begins, so the increment
   * that follows lands on the human player at index 0.
   */
  private int                  intCurrentPlayer = 0; //現在のプレイヤーを指す番号
  /**
   * Set by every pass and cleared by every placed stone, so only two passes in a row end the game
   * or the replay.
   */
  private boolean               blnPass = false; //プレイヤーがパス状態かどうか

  //その他
  private boolean               blnCountMode = false; //目数計算モード(計算中は盤に石を描写しない)
  /**
   * Chosen once in init from the mode parameter, and never changed afterwards.
   */
  private int                  intGameMode; //実行形式（VS, VIEW, TRACE）

  //Tracingモード用
  private boolean              blnTracing = false; //Tracing中ならtrue, 問題を再現中ならfalse
  /**
   * Reset when the tracing players are created; paint and the finish dialog measure the elapsed
   * time from it.
   */
  private long                   lngTraceStartTime; //Tracing開始時間
  private int       intIllusionWaitCount; //幻の待機カウント
  private int       intIllusionAppearCount; //幻の出現カウント
  /**
   * The hint for the next move of the record. If it is still waiting when the human moves, a bonus
   * sound and text are played.
   */
  private EffectIllusion currentEffectIllusion; //現在残っている幻のエフェクト


  /**
   * Set in init; the sound, image and SGF loading all resolve file names against it.
   */
  public static URL codeBase = null;
  /**
   * Filled in init with the names listed in IndividualParameterName1, IndividualParameterName2 and
   * so on; each name maps to its parameter value, or to null when that parameter is missing.
   */
  public static HashMap individualParameter = new HashMap();


  //Parameter setting 設定始まり

  //display settings

  //盤の表示幅
  public static int    intDisplayWidth;
  //盤の表示高さ
  public static int    intDisplayHeight;

  //盤のサイズ(列)
  public static int    intBoardSizeCol;
  //盤のサイズ(行)
  public static int    intBoardSizeRow;

  //石の表示サイズ
  public static int    intStoneSize;

  //棋譜の手順(閲覧・トレース用)
  public static ArrayList alMasterTejyun = null;

  /**
   * Index of the last applied move in the record, where -1 means none. At the end of a replay it
   * is set to the last index, and the navigation buttons move it one step at a time.
   */
  public static int intPointer = 0;


  //コピーライト入力文字列
  private static final String STR_COPYRIGHT =
    "(C)sample, Studio Example 2006-\n\n" +
    "Example Blog - Example Diary\n" +
    "  http://blog.example/\n\n" +
    "customized by: \n";

  //デフォルト値
  private static final int INT_DISPLAY_WIDTH_DEFAULT = 256;
  private static final int INT_DISPLAY_HEIGHT_DEFAULT = 192;
  private static final int INT_BOARD_SIZE_COL_DEFAULT = 8;
  private static final int INT_BOARD_SIZE_ROW_DEFAULT = 6;
  private static final int INT_STONE_SIZE_DEFAULT = 30;
  private static final int INT_ILLUSION_WAIT_COUNT_DEFAULT = 5;
  private static final int INT_ILLUSION_APPEAR_COUNT_DEFAULT = 5;
  /**
   * Pixel offset of the first intersection; putStone and getColRowFromPoint both use it so that
   * drawing and hit-testing agree.
   */
  public static final int INT_MARGIN = 20; //余白分
  public static final int INT_STAR_DIAMETER = 4;

  static final String STR_BGM_FILE = "130_down.wav";
  static final String STR_SOUND_FILE1 = "WhipB@22.wav";
  static final String STR_SOUND_FILE2 = "FlashD@22.wav";

  static final String STR_SOUND_GET_FILE1 = "BellC@11.wav";
  static final String STR_SOUND_GET_FILE2 = "MEY_girl01@08.wav";

  static final int MODE_VS = 1;
  static final int MODE_VIEW = 2;
  static final int MODE_TRACE = 3;

  /**
   * Opacity of each point's wallpaper piece, indexed from 1 to the board size; the arrays are one
   * larger so that 1-based indexes fit, and index 0 is never used.
   */
  float[][] fltArrAlpha = null;
  /**
   * Nothing here ever resets this, so once a point loses a stone its alpha stays pinned at 0.2.
   */
  boolean[][] blnArrGotten = null; //その座標の石が取られたかどうか

  /**
   * Set by pnlGame_candidated. paint draws it as a faint black stone, but only when it lies on the
   * board and the point is empty.
   */
  int               intGoastStoneCol; //次手の候補を示す幽霊の石
  int               intGoastStoneRow;

  //Designer
  static BoardDesign[] arrBoardDesign = null;
  /**
   * The second index is the stone color, 1 or 2; slot 0 stays null. Each design class is
   * instantiated once per color.
   */
  static StoneDesign[][] arrStoneDesign = null;

  //Parameter setting 設定終わり


  //OrgSwingObject
  JPanel pnlEnvironment = new JPanel();
  /**
   * Lower panel showing the board. The upper pnlEnvironment shows the present image, covered by
   * the wallpaper.
   */
  JPanel pnlGame         = new JPanel();
  JButton btnPass = new JButton();
  JButton btnGame = new JButton();
  JButton btnConfig = new JButton();
  JButton btnAbout = new JButton();
  JButton btnNext = new JButton();
  JButton btnBack = new JButton();
  JButton btnNext10 = new JButton();
  JButton btnBack10 = new JButton();
  JButton btnFirst = new JButton();
  JButton btnLast = new JButton();


 /**
  * Returns def when the key is missing. In standalone mode the value comes from system properties,
  * otherwise from the applet tag.
  */
 public String getParameter( String key,
                                    String def )
  {
        return isStandalone ? System.getProperty( key, def ) :
          (getParameter( key ) != null ? getParameter( key )
           : def);
  } //getParameter() end //

  //スタンドアロンではシステムプロパティから取得する
  public String getParameter(String key) {
    return isStandalone ? System.getProperty(key) : super.getParameter(key);
  }

  //スタンドアロンでは作業ディレクトリをコードベースとする
  public URL getCodeBase() {
    try {
      // The absolute path of new File("") is the current working directory; it is turned into a
      // file URL for relative loading.
      return isStandalone ? new File("").getAbsoluteFile().toURI().toURL() : super.getCodeBase();
    } catch (MalformedURLException ex) {
      return null;
    }
  }

  //Applet情報を文字列で返す
  public String getAppletInfo() {
    return "アプレット情報";
  } //getAppletInfo() end //

  //パラメータ設定情報を配列で返す
  public String[][] getParameterInfo() {
    return null;
  } //getParameterInfo() end //

  //Applet初期化
  public void init() {
    // Any exception from here on, such as a missing design or player class, is printed and the
    // rest of init is skipped; only the alpha-table loop after the catch still runs.
    try {

//表示サイズはパラメータから取得する
    try {
      // Integer.parseInt throws NumberFormatException on a missing (null) value as well as on bad
      // text, so both cases fall back to the default.
      intDisplayWidth = Integer.parseInt(getParameter("displayWidth"));
    } catch (Exception ex) {
      intDisplayWidth = INT_DISPLAY_WIDTH_DEFAULT;
    }
    try {
      intDisplayHeight = Integer.parseInt(getParameter("displayHeight"));
    } catch (Exception ex) {
      intDisplayHeight = INT_DISPLAY_HEIGHT_DEFAULT;
    }

    try {
      // The board defaults to 8 columns by 6 rows; every array and loop uses 1-based indexes up to
      // these sizes.
      intBoardSizeCol = Integer.parseInt(getParameter("boardSizeCol"));
    } catch (Exception ex) {
      intBoardSizeCol = INT_BOARD_SIZE_COL_DEFAULT;
    }
    try {
      intBoardSizeRow = Integer.parseInt(getParameter("boardSizeRow"));
    } catch (Exception ex) {
      intBoardSizeRow = INT_BOARD_SIZE_ROW_DEFAULT;
    }

    try {
      // Both the pixel size of a stone image and the spacing between grid points.
      intStoneSize = Integer.parseInt(getParameter("stoneSize"));
    } catch (Exception ex) {
      intStoneSize = INT_STONE_SIZE_DEFAULT;
    }

    try {
      intIllusionWaitCount = Integer.parseInt(getParameter("illusionWaitCount"));
    } catch (Exception ex) {
      intIllusionWaitCount = INT_ILLUSION_WAIT_COUNT_DEFAULT;
    }
    try {
      intIllusionAppearCount = Integer.parseInt(getParameter("illusionAppearCount"));
    } catch (Exception ex) {
      intIllusionAppearCount = INT_ILLUSION_APPEAR_COUNT_DEFAULT;
    }

//初期化
  //表示系
      jbInit(); //コンポーネント初期化

    // The look and feel is set after the components exist, so each button's updateUI is needed to
    // take it on; on a platform without this look and feel the look and feel stays as it is.
    try { UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"); } catch (Exception ex) { }

    btnPass.updateUI();
    btnGame.updateUI();
    btnConfig.updateUI();
    btnAbout.updateUI();
    btnNext.updateUI();
    btnBack.updateUI();
    btnNext10.updateUI();
    btnBack10.updateUI();
    btnLast.updateUI();
    btnFirst.updateUI();

  //囲碁機能
    codeBase = getCodeBase();
    // Created only after the sizes are parsed, because GameState is sized from them.
    state = new GameState(intBoardSizeCol, intBoardSizeRow); //GameState 可変化対応
    config = new Configure();
    stoneManager = new StoneSetManager(state); //GameState 可変化対応

  //アルファ
    fltArrAlpha = new float[intBoardSizeCol + 1][intBoardSizeRow + 1];
    blnArrGotten = new boolean[intBoardSizeCol + 1][intBoardSizeRow + 1];

// Appended to the about dialog text and passed along when the present image is loaded.
strCustomizer = getParameter("customizedBy");
if (strCustomizer == null) { strCustomizer = ""; }

//Swing(javax)のオーディオ
    try {
      // Keys end in a color number so that the code can play "strike" + color and "capture" +
      // color. If any of these five loads throws, the rest of this block is skipped, but init goes
      // on.
      soundManager.loadSound("bgm", codeBase, getParameter("bgmFile"), this);
      soundManager.loadSound("strike1", codeBase, getParameter("strikeSEFile1"), this);
      soundManager.loadSound("strike2", codeBase, getParameter("strikeSEFile2"), this);
      soundManager.loadSound("capture1", codeBase, getParameter("captureSEFile1"), this);
      soundManager.loadSound("capture2", codeBase, getParameter("captureSEFile2"), this);

      //以下のものは取得できなかったらエラーにならない
      try { soundManager.loadSound("back", codeBase, getParameter("backSEFile"), this); } catch (Exception ex) { }
      try { soundManager.loadSound("secretBonus", codeBase, getParameter("secretBonusSEFile"), this); } catch (Exception ex) { }
    } catch (Exception ex) {
      System.out.println("オーディオファイル読み込みでエラー");
      ex.printStackTrace();
    }

//背景画像
    String[] strArrWallPaperFileName = getArrayParameter("wallpaper");
    String[] strArrPresentFileName = getArrayParameter("present");
    long lngCurrentTimeMillis = System.currentTimeMillis();
    // The current time picks one of the numbered wallpaper/present parameters at random-looking
    // index; if none are given that image is not loaded and paint draws nothing for it.
    int intWallPaperIndex = (int)(lngCurrentTimeMillis % Math.max(strArrWallPaperFileName.length, 1));
    int intPresentIndex = (int)(lngCurrentTimeMillis % Math.max(strArrPresentFileName.length, 1));

    // Array index 1 is the parameter wallpaper2, because getArrayParameter starts numbering at 1.
    // For example, three wallpapers at a time of 1000 ms give 1000 % 3 = 1, so wallpaper2 is
    // loaded.
    if (strArrWallPaperFileName.length > 0) visualManager.loadImage("wallpaper", getCodeBase(), strArrWallPaperFileName[intWallPaperIndex]);
    if (strArrPresentFileName.length > 0) visualManager.loadImage("present", getCodeBase(), strArrPresentFileName[intPresentIndex], strCustomizer);

//個別パラメータの取得
    String[] strArrIndvParamNames = getArrayParameter("IndividualParameterName");
    // Each listed name is itself looked up as a parameter, so a name without a matching parameter
    // stores null.
    for (int i = 0; i < strArrIndvParamNames.length; i++) {
      String name = strArrIndvParamNames[i];
      individualParameter.put(name, getParameter(name));
    }



//盤と石のデザインをセット
String strBoardDesigns = getParameter("BoardDesigns", "igo.SimpleBoardDesign");
StringTokenizer stBoardDesigns = new StringTokenizer(strBoardDesigns, ",");
// Design class names are comma-separated and each must have a public no-argument constructor; a
// missing BoardDesigns parameter gives the simple design.
arrBoardDesign = new BoardDesign[stBoardDesigns.countTokens()];
int i = 0;
while (stBoardDesigns.hasMoreTokens()) {
  String strClassName = stBoardDesigns.nextToken();
// Needs a public no-argument constructor; a cast failure or a missing class throws into the outer
// catch.
arrBoardDesign[i++] = (BoardDesign)Class.forName(strClassName).newInstance();
}

String strStoneDesigns = getParameter("StoneDesigns", "igo.SimpleStoneDesign");
StringTokenizer stStoneDesigns = new StringTokenizer(strStoneDesigns, ",");
// Each stone class is built twice through its int constructor, with 1 and with 2, filling slots
// [n][1] and [n][2].
arrStoneDesign = new StoneDesign[stStoneDesigns.countTokens()][3];
int stoneIndex = 0;
while (stStoneDesigns.hasMoreTokens()) {
  String strClassName = stStoneDesigns.nextToken();
  for (int j = 1; j <= 2; j++) {
    arrStoneDesign[stoneIndex][j] = (StoneDesign)(Class.forName(strClassName).getConstructor(new Class[] { int.class }).newInstance(new Object[] { new Integer(j) }));
  }
  stoneIndex++;
}



//暫定 0
config.boardDesign = arrBoardDesign[0];
// The first listed designs are used at start; the Config dialog may replace them in config.
config.stoneDesign[1] = arrStoneDesign[0][1];
config.stoneDesign[2] = arrStoneDesign[0][2];

// A click on the upper panel flips between the boss screen and the normal view.
pnlEnvironment.addMouseListener(
      new MouseAdapter() {
public void mouseClicked(MouseEvent e) {
  blnBoss = !blnBoss;
}});

    // Builds the board, stone, boss and illusion images from config, so it must run after the
    // designs are chosen above.
    graphicInit();

String strGameModePara = getParameter("mode");

      // The comparison ignores case: "SGF" gives VIEW, "TRACE" gives TRACE, and any other value,
      // or no value, gives VS.
      if ( (strGameModePara != null) && (strGameModePara.equalsIgnoreCase("SGF")) ) {
        intGameMode = MODE_VIEW;
      } else if ( (strGameModePara != null) && (strGameModePara.equalsIgnoreCase("TRACE")) ) {
        intGameMode = MODE_TRACE;
      } else {
        intGameMode = MODE_VS;
      }

      // The navigation buttons stay enabled only in VIEW mode.
      if ( (intGameMode == MODE_VS) || (intGameMode == MODE_TRACE) ) {
        btnNext.setEnabled(false);
        btnBack.setEnabled(false);
        btnNext10.setEnabled(false);
        btnBack10.setEnabled(false);
        btnLast.setEnabled(false);
        btnFirst.setEnabled(false);
      }

      if ( (intGameMode == MODE_VIEW) || (intGameMode == MODE_TRACE) ) {
        // A single SgfPlayer reads SgfFile relative to codeBase; as the only player it makes every
        // move in turn.
        SgfPlayer sgfPlayer = new SgfPlayer(codeBase, getParameter("SgfFile"));

        alPlayers.add(sgfPlayer);

      } else if (intGameMode == MODE_VS) {
        // playerClass1/playerColor1, playerClass2/playerColor2 and so on are paired by index, and
        // each color is parsed as an int. If a class has no matching color, the array index throws
        // into the outer catch.
        String[] strArrPlayerClassName = getArrayParameter("playerClass");
        String[] strArrPlayerColor = getArrayParameter("playerColor");

        //プレイヤーオブジェクトを作成する。ここでプレイヤーの種類を指定する。
        for (int playerIndex = 0; playerIndex < strArrPlayerClassName.length; playerIndex++) {
          Class playerClass = Class.forName(strArrPlayerClassName[playerIndex]);

          // isAssignableFrom is true when the named class is HumanPlayer or one of its supertypes.
          // Those get the (state, color, board panel, pass button) constructor; all others get
          // (state, stoneManager, color).
          if ( playerClass.isAssignableFrom(HumanPlayer.class) ) {
            //HumanPlayerなら、引数が多い
            alPlayers.add(
                          ((Player)playerClass.getConstructor(new Class[] {
                               GameState.class, int.class, Component.class, JButton.class })
                           .newInstance(new Object[] { state, new Integer(Integer.parseInt(strArrPlayerColor[playerIndex])),
                                                                                          pnlGame, btnPass })));
          } else {
            //AutoPlayerなら、引数が少ない
            alPlayers.add(
                             ((Player)playerClass.getConstructor(new Class[] {
                                  GameState.class, StoneSetManager.class, int.class })
                              .newInstance(new Object[] { state, stoneManager, new Integer(Integer.parseInt(strArrPlayerColor[playerIndex])) })));
          }
        }
      }


      // The listener is added before init(null) is called on each player, so events go to
      // pnlGame_played and pnlGame_candidated from the start.
      for (int playerIndex = 0; playerIndex < alPlayers.size(); playerIndex++) {
        Player player = (Player)alPlayers.get(playerIndex);

        player.addPlayListener(
          new PlayListener() {
            public void played(PlayEvent e) {
              pnlGame_played(e);
            }
            public void candidated(PlayEvent e) {
              pnlGame_candidated(e);
            }
          });

        player.init(null);
      }

//最初のプレイヤー設定
      ((Player)alPlayers.get(intCurrentPlayer)).thinkNext();

    } catch(Exception e) {
      // Failures are only printed, which leaves the applet partly set up.
      e.printStackTrace();
    }

//領土アルファ参照テーブル
      for (int i = 1; i <= intBoardSizeCol; i++) {
        // Starts every point fully covered by the wallpaper and marked as not captured.
        for (int j = 1; j <= intBoardSizeRow; j++) {
          fltArrAlpha[i][j] = 1.0f;
          blnArrGotten[i][j] = false;
        }
      }
  } //初期化終わり //

  //OrgSwing
  private void jbInit() throws Exception {
    // With a null layout, every component is placed only by its setBounds call.
    this.setLayout(null);
    this.setBackground(new Color(165, 217, 227));

  //クロスキーの部品変数
  final int CROSSKEY_UNIT = 30; //上下左右ボタン一つの幅
  final int CROSSKEY_HALF = CROSSKEY_UNIT / 2; //上下左右ボタンのハーフ幅

  //各部品間マージン数値変数
  final int MARGIN_CROSSKEY_DISPLAY = 10;
  final int MARGIN_DISP_DISP = 10;
  final int MARGIN_DISP_BUTTON = 10;

  // Buttons sit right of the 100-pixel left column and the display; with a width of 256 this gives
  // x = 366.
  final int BUTTON_LEFT = 100 + intDisplayWidth + MARGIN_DISP_DISP;
  // Below the upper display; with a height of 192 this gives y = 202.
  final int BUTTON_TOP = intDisplayHeight + MARGIN_DISP_BUTTON;

  final int BUTTON_WIDTH = 81;
  final int BUTTON_HEIGHT = 20;

  final int MARGIN_BUT_BUT = 5;

    // Cross-key layout, with UNIT 30 and HALF 15: First at (30, top); Back10 at x 0 (15 wide),
    // Back at 15, Next at 45 and Next10 at 75 (15 wide) in the middle row at top+30; Last at (30,
    // top+60).
    btnNext.setBounds(new Rectangle(CROSSKEY_HALF + CROSSKEY_UNIT, BUTTON_TOP + CROSSKEY_UNIT, CROSSKEY_UNIT, CROSSKEY_UNIT));
    btnNext.setMargin(new Insets(0, 0, 0, 0));
    btnNext.setText("＞");
    btnNext.addActionListener(new java.awt.event.ActionListener() {
  public void actionPerformed(ActionEvent e) {
    btnNext_actionPerformed(e);
  }
});

    btnBack.setBounds(new Rectangle(CROSSKEY_HALF, BUTTON_TOP + CROSSKEY_UNIT, CROSSKEY_UNIT, CROSSKEY_UNIT));
    btnBack.setMargin(new Insets(0, 0, 0, 0));
    btnBack.setText("＜");
    btnBack.addActionListener(new java.awt.event.ActionListener() {
  public void actionPerformed(ActionEvent e) {
    btnBack_actionPerformed(e);
  }
});

    btnNext10.setBounds(new Rectangle(CROSSKEY_HALF + CROSSKEY_UNIT * 2, BUTTON_TOP + CROSSKEY_UNIT, CROSSKEY_HALF, CROSSKEY_UNIT));
    btnNext10.setMargin(new Insets(0, 0, 0, 0));
    btnNext10.setText("<html>&gt;<br>&gt;</html>");
    btnNext10.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Ten single steps. Each step does nothing once the pointer is at the end, so the
          // surplus calls are harmless.
          for (int i = 0; i < 10; i++) { btnNext_actionPerformed(e); }
        }
      });

    btnBack10.setBounds(new Rectangle(0, BUTTON_TOP + CROSSKEY_UNIT, CROSSKEY_HALF, CROSSKEY_UNIT));
    btnBack10.setMargin(new Insets(0, 0, 0, 0));
    btnBack10.setText("<html>&lt;<br>&lt;</html>");
    btnBack10.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Each step does nothing once intPointer is -1, so fewer than ten moves are simply
          // undone.
          for (int i = 0; i < 10; i++) { btnBack_actionPerformed(e); }
        }
      });


    btnLast.setBounds(new Rectangle(CROSSKEY_UNIT, BUTTON_TOP + CROSSKEY_UNIT * 2, CROSSKEY_UNIT, CROSSKEY_UNIT));
    btnLast.setMargin(new Insets(0, 0, 0, 0));
    btnLast.setText(">|");
    btnLast.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Steps forward until intPointer reaches the last index of the record.
          while (intPointer < alMasterTejyun.size() - 1) {
            btnNext_actionPerformed(e);
          }
        }
      });

    btnFirst.setBounds(new Rectangle(CROSSKEY_UNIT, BUTTON_TOP, CROSSKEY_UNIT, CROSSKEY_UNIT));
    btnFirst.setMargin(new Insets(0, 0, 0, 0));
    btnFirst.setText("|<");
    btnFirst.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Steps back until intPointer is -1, which undoes every move in the record.
          while (intPointer >= 0) {
            btnBack_actionPerformed(e);
          }
        }
      });



    pnlEnvironment.setBorder(BorderFactory.createLoweredBevelBorder());
    // The upper panel starts at x = 100 and has the display size; the game panel sits directly
    // under it, 10 pixels lower.
    pnlEnvironment.setBounds(new Rectangle(100, 0, intDisplayWidth, intDisplayHeight));

    pnlGame.setBorder(BorderFactory.createLoweredBevelBorder());
    pnlGame.setBounds(new Rectangle(100, intDisplayHeight + MARGIN_DISP_DISP, intDisplayWidth, intDisplayHeight));

    btnPass.setBounds(new Rectangle(BUTTON_LEFT, BUTTON_TOP, BUTTON_WIDTH, BUTTON_HEIGHT));
    btnPass.setText("PASS");

    btnGame.setBounds(new Rectangle(BUTTON_LEFT, BUTTON_TOP + MARGIN_BUT_BUT + BUTTON_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT));
    btnGame.setText("Game");
    btnGame.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The dialog is modal, and nothing from it is read back.
          DlgGameSetting dlgGameSetting = new DlgGameSetting(null, "対局設定", true);
          dlgGameSetting.setSize(300, 200); //中身がまだ空なので、見える大きさにする
          dlgGameSetting.show();
        }
      });

    btnConfig.setBounds(new Rectangle(BUTTON_LEFT, BUTTON_TOP + MARGIN_BUT_BUT * 2 + BUTTON_HEIGHT * 2, BUTTON_WIDTH, BUTTON_HEIGHT));
    btnConfig.setText("Config");
    btnConfig.addActionListener(new AppletIgo_btnConfig_actionAdapter(this));


    btnAbout.setBounds(new Rectangle(BUTTON_LEFT, BUTTON_TOP + MARGIN_BUT_BUT * 3 + BUTTON_HEIGHT * 3, BUTTON_WIDTH, BUTTON_HEIGHT));
    btnAbout.setText("about");
    btnAbout.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The customizer name is appended after the fixed text.
          JOptionPane.showMessageDialog( pnlGame,
            STR_COPYRIGHT +
            strCustomizer,
            "Copyright",
            JOptionPane.INFORMATION_MESSAGE);
      }});


      add( pnlEnvironment );
      add( pnlGame );
      add( btnPass );
      add( btnConfig );
      add( btnGame );
      add( btnAbout );
      add( btnNext );
      add( btnBack );
      add( btnNext10 );
      add( btnBack10 );
      add( btnLast );
      add( btnFirst );
  }

  public void btnConfig_actionPerformed(ActionEvent e) {
    // display() returns true when something was changed; only then are the images rebuilt from
    // config and the applet repainted.
    DlgConfiguration dlgConfig = new DlgConfiguration(null, config);
    boolean blnModified = dlgConfig.display();

//設定が変わっていた場合は、画像を作成し直す
    if (blnModified) {
      graphicInit();
      repaint();
    }
  }

  /**
   * One repaint every 100 ms. The wallpaper fade in paint moves one 0.05 step per frame, so its
   * speed is tied to this period.
   */
  public void run() {
    try {
      while(blnAnimation) {
        lngAnimationTest++;

        repaint();
        // sleep is static, so it pauses the calling thread, which is this animation thread.
        thread.sleep(100);
      }
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //Applet描写に関するメソッド
  public void paint(Graphics g) {

    //ペイント用オブジェクトを作成
    Graphics2D g2Game = (Graphics2D) pnlGame.getGraphics();
    // paint ignores its Graphics argument and draws onto each panel's own Graphics. Each frame is
    // built in an off-screen image and then copied in a single drawImage.
    Graphics2D g2Environment = (Graphics2D) pnlEnvironment.getGraphics();

    //背景用オブジェクト。描写後に転送する
    BufferedImage bufGame = (BufferedImage) pnlGame.createImage(pnlGame.getWidth(), pnlGame.getHeight());
    BufferedImage bufEnvironment = (BufferedImage) pnlEnvironment.createImage(pnlEnvironment.getWidth(), pnlEnvironment.getHeight());
    Graphics2D g2GameBuf         = bufGame.createGraphics();
    Graphics2D g2EnvBuf         = bufEnvironment.createGraphics();

    // Antialiasing is turned on only for the board buffer.
    VisualManager.enableAntialias(g2GameBuf);

      g2GameBuf.drawImage(visualManager.getImage("board"), 0, 0, this);

    // The boss image replaces the present image, and the wallpaper loop below is skipped while it
    // is shown.
    if (blnBoss) {
      g2EnvBuf.drawImage(visualManager.getImage("boss"), 0, 0, this); //ボス画面
    } else {
       g2EnvBuf.drawImage(visualManager.getImage("present"), 0, 0, this);
    }


//各座標のループ
    BufferedImage wall = visualManager.getImage("wallpaper");
    // Board coordinates are 1-based, and the limits come from state, which is replaced when
    // tracing starts.
    for (int col = 1; col <= state.intBoardSizeCol; col++) {
      for (int row = 1; row <= state.intBoardSizeRow; row++) {

        //石を盤に置く(目数計算モードのときは表示しない)
        if (!blnCountMode) putStone(g2GameBuf, col, row, state.intArrBoard[col][row], 1f);

//領土アルファ

        if (!blnBoss) { //ボスボタンが入っているときは見せないように

//領土状態の変化
          if (blnArrGotten[col][row]) { fltArrAlpha[col][row] = .2f; }

          else {
            // Target alpha per point: 0.5 under a black stone, 1.0 under white or empty; the
            // current value steps 0.05 per frame toward it, so a full 0.5 change takes ten frames
            // (about one second at the 100 ms loop).
            float alpha = 1.0f;
            if (state.intArrBoard[col][row] == ConstColor.BLACK) {
              alpha = .5f;
            } else if (state.intArrBoard[col][row] == ConstColor.WHITE) {
              alpha = 1f;
            }

            float deltaAlpha = 0.0f;

            // Worked trace: a new black stone on a point at 1.0 goes 0.95, 0.90 and so on,
            // reaching 0.5 after ten frames. The 0.001 tolerance absorbs float rounding so the
            // value settles instead of stepping back and forth.
            if (Math.abs(alpha - fltArrAlpha[col][row]) < 0.001f) {
              deltaAlpha = 0.0f;
            } else if (alpha > fltArrAlpha[col][row]) {
              deltaAlpha = .05f;
            } else if (alpha < fltArrAlpha[col][row]) {
              deltaAlpha = -.05f;
            }
            fltArrAlpha[col][row] += deltaAlpha;
          }

  //壁紙がない場合は何も描かない
          g2EnvBuf.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fltArrAlpha[col][row]));
          // Destination and source rectangles are the same, so each point shows its own piece of
          // the wallpaper. With a width of 256 and 8 columns, column 3 covers x 64 to 96; with a
          // height of 192 and 6 rows, row 2 covers y 32 to 64.
          g2EnvBuf.drawImage(wall,
                                  (int)((double)intDisplayWidth / intBoardSizeCol * (col - 1)), //dx1
                                  (int)((double)intDisplayHeight / intBoardSizeRow * (row - 1)), //dy1
                                  (int)((double)intDisplayWidth / intBoardSizeCol * (col)), //dx2
                                  (int)((double)intDisplayHeight / intBoardSizeRow * (row)), //dy2
                                  (int)((double)intDisplayWidth / intBoardSizeCol * (col - 1)), //sx1
                                  (int)((double)intDisplayHeight / intBoardSizeRow * (row - 1)), //sy1
                                  (int)((double)intDisplayWidth / intBoardSizeCol * (col)), //sx2
                                  (int)((double)intDisplayHeight / intBoardSizeRow * (row)), //sy2
                                  this);

        } //ボスボタンが入っているときは見せないように、の if 終わり


      } //各座標のループ(row)終わり
    } //各座標のループ(col)終わり

    if (!blnBoss) { //ボスボタンが入っているときは見せないように

//捕獲石表示
      g2EnvBuf.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
      g2EnvBuf.setPaint(Color.yellow);
      // btnBack subtracts captures from intArrAgehama[color of the capturing move], so index 1
      // counts black's captures and index 2 white's.
      g2EnvBuf.drawString("取った数: " + state.intArrAgehama[1]
        + ", " + "取られた数: " + state.intArrAgehama[2], 5, 15);

    } //ボスボタンが入っているときは見せないように

//エフェクト開始
      if (!blnBoss) { visualManager.doEffectAll(g2GameBuf, g2EnvBuf); } //プレゼントを隠すため

//エフェクト終わり

      if (intGameMode == MODE_TRACE) { //トレースモードのみ有効な時間

        // Formatted as hours, minutes, seconds and milliseconds: 3,723,456 ms shows as 1ﾟ2'3"456.
        long lngTraceTime = System.currentTimeMillis() - lngTraceStartTime;
        g2EnvBuf.setPaint(Color.blue);
        g2EnvBuf.drawString("Time: " + (lngTraceTime / 3600000) + "ﾟ" + ((lngTraceTime % 3600000) / 60000) + "'" + ((lngTraceTime % 60000) / 1000) + "\"" + (lngTraceTime % 1000), 10, 30);

      }

//描写処理
    //画像を描写
    g2Game.drawImage(bufGame, 0, 0, this);

    //画像を描写
    g2Environment.drawImage(bufEnvironment, 0, 0, this);

//次手の表示
    if ((1 <= intGoastStoneCol) && (intGoastStoneCol <= state.intBoardSizeCol)
        && (1 <= intGoastStoneRow) && (intGoastStoneRow <= state.intBoardSizeRow)
        && state.intArrBoard[intGoastStoneCol][intGoastStoneRow] == ConstColor.NONE) {
      // Drawn straight onto the panel after the buffer copy, so the hint is never kept in the
      // buffer; it is always black at 30% opacity.
      putStone(g2Game, intGoastStoneCol, intGoastStoneRow, ConstColor.BLACK, 0.3f);
    }

//ボタン
    btnPass.repaint();
    btnGame.repaint();
    btnConfig.repaint();
    btnAbout.repaint();
    btnNext.repaint();
    btnBack.repaint();
    btnNext10.repaint();
    btnBack10.repaint();
    btnLast.repaint();
    btnFirst.repaint();

    // Releases both the panel contexts and the buffer contexts made in this frame.
    g2Game.dispose();
    g2Environment.dispose();
    g2GameBuf.dispose();
    g2EnvBuf.dispose();
  } //paint end //

  //背景の消去を省いて直接描写する
  public void update(Graphics g) {
    paint(g);
  }

  //Applet開始処理
  public void start() {
    // The second argument makes the background music loop.
    soundManager.play("bgm", true);


    blnAnimation = true;
    // A new thread starts only if none is alive. If start follows stop before the old thread wakes
    // up, the old loop sees the flag set again and simply continues.
    if (thread == null || !thread.isAlive()) {
      thread = new Thread(this);
      thread.start();
    }
  } //#.start() end //

  //Applet停止処理
  public void stop() {
    //終了処理
    soundManager.stop("bgm");


      // The run loop reads this flag and ends after its current sleep.
      blnAnimation = false;
  } //#.stop() end //

  ////////////////
  //オーディオ用
  ////////////////
  public void update(LineEvent event) {
    //サウンド終了時に自動的に音を止める処理
    if (event.getType() == LineEvent.Type.STOP) {
      // Clips are loaded with this applet as their listener, so the event source is a Clip.
      // Rewinding it to frame 0 makes the next play start from the beginning.
      Clip clip = (Clip) event.getSource();
      clip.stop();
      clip.setFramePosition(0); //必要
    }
  }


 //main method
      public static void main(String[] args) {
        // Standalone entry point: the flag must be set before init so that parameters come from
        // system properties.
        AppletIgo applet = new AppletIgo();
    applet.isStandalone = true;
    Frame frame;
    frame = new Frame();
    frame.setTitle("アプレットフレーム");
        frame.add(applet, BorderLayout.CENTER);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    // Makes the panels displayable so that graphicInit, called from init, can get their Graphics.
    frame.addNotify(); //init の graphicInit は表示可能なパネルに描く
    applet.init();
    applet.start();
    //jbInit の配置(ボタンは 100 + 表示幅 + 10 から幅 81)が収まる大きさ
    applet.setPreferredSize(new Dimension(100 + intDisplayWidth + 10 + 81 + 10, intDisplayHeight * 2 + 10 + 10));
    // pack uses the preferred size: with the 256 by 192 defaults, this is 457 by 404.
    frame.pack();
        // Centers the frame on the screen.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setLocation((d.width - frame.getSize().width) / 2,
                      (d.height - frame.getSize().height) / 2);
        frame.setVisible(true);
      } //#main end //

  ////////////////////////
  //改造用ロジック以下に
  ////////////////////////
  public void putStone(Graphics2D g, int col, int row, int color, float alpha) {
    // {0, 0} means there is no previous move; coordinates start at 1, so it never matches a point.
    int[] intArrLastPoint = new int[] { 0, 0 };

    if (color != ConstColor.NONE) { //石のない場所には何も置かない
      if (state.alTejyun.size() > 0) {
        PlayObject last = (PlayObject)state.alTejyun.get(state.alTejyun.size() - 1);

        intArrLastPoint = new int[] { last.col, last.row };
      }

      //石の画像(直前の手なら印付き)
      BufferedImage imgStone = null;

      // The marked recentStone image is used only when a previous move exists and lies exactly at
      // (col, row).
      if ( ! (
        (intArrLastPoint[0] == 0) || (intArrLastPoint[1] == 0)
        ||
        (intArrLastPoint[0] != col) || (intArrLastPoint[1] != row)) ) {
        imgStone = visualManager.getImage("recentStone" + color);
      } else {
        imgStone = visualManager.getImage("stone" + color);
      }

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
      // Centers the stone on the intersection: with a stone size of 30, column 3 has its left edge
      // at 20 - 15 + 60 = 65, so its center is at x = 80.
      g.drawImage( imgStone, INT_MARGIN - intStoneSize / 2 + (intStoneSize * (col - 1)), INT_MARGIN - intStoneSize / 2 + (intStoneSize * (row - 1)), this );
    }
  } //putStone() end //



  //石を置いた (はず)
  public void pnlGame_played(PlayEvent e) {
    boolean blnSuccess = false;

    // The move count before this move. It picks the next record entry for the hint, and is set to
    // -1 when tracing starts so the first hint is entry 0.
    int intTekazuKeep = state.intTekazu;

    // Moves reported by a player other than the current one are ignored.
    if (e.getSource().equals(alPlayers.get(intCurrentPlayer))) {
      int col = e.getCol();
      int row = e.getRow();
      int intColor = e.getColor();

      // While tracing, a move that differs from the record entry at index intTekazu is refused and
      // the same player is asked again. This check comes before the board-range check.
      if ( (intGameMode == MODE_TRACE) && (blnTracing) &&
        ((col != ((PlayObject)alMasterTejyun.get(state.intTekazu)).col)
         || (row != ((PlayObject)alMasterTejyun.get(state.intTekazu)).row))) {
      //棋譜と違う手なので、打ち直させる
        ((Player)alPlayers.get(intCurrentPlayer)).thinkNext();
      } else if ( (1 <= col) && (col <= state.intBoardSizeCol)
         && (1 <= row) && (row <= state.intBoardSizeRow)) {

        // Placement, capture removal and rule checks happen in stoneManager; this method only
        // reacts to the result.
        StoneSetResult result = stoneManager.setStone(col, row, intColor);

        // NORMAL means the stone was placed; any other code asks the same player to move again.
        if (result.intResultCode == ConstStoneSetResultCode.NORMAL) {

          //音声
            soundManager.play("strike" + intColor);


            // Each dead stone is an int[]{col, row}. It fades out in the opponent's color, and its
            // point is marked so its wallpaper piece drops to 0.2.
            if (result.intCaptureCount > 0) {
              soundManager.play("capture" + intColor);

      //エフェクトなど
              Iterator iter = result.deadStones.iterator();
              while (iter.hasNext()) {
                int[] pos = (int[])iter.next();
                visualManager.addEffect(
                  new EffectStrokeDown(pos[0], pos[1], visualManager.getImage("stone" + ConstColor.getEnemyColor(intColor)), true));
                blnArrGotten[pos[0]][pos[1]] = true;
              }

              // One flash effect per capturing move, however many stones were taken.
              visualManager.addEffect(new Test2Effection(Color.yellow));
            }

          //石落ち
            visualManager.addEffect(
              new EffectStrokeDown(col, row, visualManager.getImage("stone" + intColor), false));

          //次手へ
            blnSuccess = true;
            // A placed stone clears the pass flag, so an earlier single pass no longer counts
            // toward ending the game.
            blnPass = false;

        } else { //打てなかったので、打ち直させる
          ((Player)alPlayers.get(intCurrentPlayer)).thinkNext();
        }
      } else if ( (col == 0) && (row == 0) ) { //パス判定実装
        // A pass counts as a valid move, so the turn moves on.
        blnSuccess = true;

        if (blnPass) { //ゲーム終了
          if (intGameMode == MODE_VS) {
            finishGame();
          } else {
              // In VIEW or TRACE, two passes mean the SGF replay is over. ArrayList.clone copies
              // the list itself, so when btnBack later removes entries from state.alTejyun, this
              // master record is untouched. The pointer is set to the last entry.
              alMasterTejyun = (ArrayList)state.alTejyun.clone();
              intPointer = alMasterTejyun.size() - 1;

              if (intGameMode == MODE_TRACE) {
                // TRACE starts over on an empty board, with new players; the finished record stays
                // in alMasterTejyun as the target.
                state = new GameState(intBoardSizeCol, intBoardSizeRow);
                stoneManager = new StoneSetManager(state); //GameState 可変化対応

              alPlayers = new ArrayList();
              alPlayers.add(new HumanPlayer(state, ConstColor.BLACK, pnlGame, btnPass));
              alPlayers.add(new AutoPlayer(state, ConstColor.WHITE));
                // The increment at the end of this method turns -1 into 0, so the human black
                // player moves first.
                intCurrentPlayer = -1;
                intTekazuKeep = -1;
                intPointer = 0;
                blnTracing = true;

              for (int i = 0; i < alPlayers.size(); i++) {
                Player player = (Player)alPlayers.get(i);
                player.addPlayListener(
                  new PlayListener() {
                    public void played(PlayEvent e) {
                      pnlGame_played(e);
                    }
                    public void candidated(PlayEvent e) {
                      pnlGame_candidated(e);
                    }
                  });
                // Each new player gets the same listeners as in init. The start time is recorded
                // inside this loop, so the value from the last pass is the one that is kept.
                player.init(null);

                  //Tracing開始時間記録
                  lngTraceStartTime = System.currentTimeMillis();
                }
              }
            }
        }
        // Set after the end-of-game check, so the first pass only arms it and the second pass ends
        // the game.
        blnPass = true;
      }

      if (blnSuccess) {
        //次手に行く前の処理

        //画面にこのイベントを反映
        repaint();

        // After each accepted move while tracing, the hint moves to the next entry of the record,
        // or the trace finishes when the record is used up.
        if ( (intGameMode == MODE_TRACE) && (blnTracing) ) {
        //幻のセット
          if (alMasterTejyun.size() > intTekazuKeep + 1) {
          //前の幻を消す
            if (currentEffectIllusion != null) {
              // intCurrentPlayer still points at the player who just moved here, since the
              // increment comes later. The bonus needs a human move made while the hint was still
              // waiting.
              if ( (alPlayers.get(intCurrentPlayer) instanceof HumanPlayer) && (currentEffectIllusion.isWaiting()) ) {
              //ボーナスSE
                soundManager.play("secretBonus");
                visualManager.addEffect(new EffectShowString("Secret Bonus!!", false, 10, 60, Color.red, 20));
              }
              // Only one hint is shown at a time; every previous illusion effect is removed before
              // a new one is added.
              visualManager.removeEffectAll(EffectIllusion.class);
            }

            // For example, at the start intTekazuKeep is -1, so the first hint marks entry 0 of
            // the record.
            PlayObject next = (PlayObject)alMasterTejyun.get(intTekazuKeep + 1);
            currentEffectIllusion = new EffectIllusion(next.col, next.row, visualManager.getImage("illusion"), intIllusionWaitCount, intIllusionAppearCount);
            visualManager.addEffect(currentEffectIllusion);

          } else { //tracing 完了時に
            // The record is used up: the elapsed time is shown and the method returns without
            // giving the turn to anyone.
            long lngTraceTime = System.currentTimeMillis() - lngTraceStartTime;
            JOptionPane.showMessageDialog( pnlGame,
              "棋譜並べFinish!！\n" + "Time: " + (lngTraceTime / 3600000) + "ﾟ" + ((lngTraceTime % 3600000) / 60000) + "'" + ((lngTraceTime % 60000) / 1000) + "\"" + (lngTraceTime % 1000),
              "Finish",
              JOptionPane.INFORMATION_MESSAGE);
            return; //棋譜の終わりなので、次手は求めない
          }
        } //if (blnTracing) { }

        //次のプレイヤーに次手を選択させる
        intCurrentPlayer++;
        // Round-robin: with two players the turn goes 0, 1, 0, 1 and so on.
        if (intCurrentPlayer > alPlayers.size() - 1) {
          intCurrentPlayer = 0;
        }
        ((Player)alPlayers.get(intCurrentPlayer)).thinkNext();
      }
    }
  } //pnlGame_played() end //

  //次手を示した
  public void pnlGame_candidated(PlayEvent e) {
    // Only the current player's candidate moves the ghost stone.
    if ( e.getSource().equals(alPlayers.get(intCurrentPlayer)) ) {
      intGoastStoneCol = e.getCol();
      intGoastStoneRow = e.getRow();
    }
  }


  //座標から列と行を特定する
  public int[] getColRowFromPoint(Point point) {
    // Inverse of putStone: adding half a stone rounds to the nearest intersection. With size 30, x
    // from 65 to 94 gives column 3. There is no range check, so points far off the grid give
    // values outside the board.
    int col = ((point.x - INT_MARGIN + intStoneSize / 2) / intStoneSize) + 1;
    int row = ((point.y - INT_MARGIN + intStoneSize / 2) / intStoneSize) + 1;
    return new int[] { col, row };
  } //getColRowFromPoint() end //

  //グラフィックの初期化
  public void graphicInit() { //盤と石のデザインの変更後にも使用
    // Needs displayable panels, since getGraphics is taken from them; main calls addNotify before
    // init for this reason.
    Graphics2D g2Game = (Graphics2D)pnlGame.getGraphics();
    Graphics2D g2Environment = (Graphics2D)pnlEnvironment.getGraphics();

    VisualManager.enableAntialias(g2Game);
    VisualManager.enableAntialias(g2Environment);

  //盤の画像
    BufferedImage bufBoard = config.boardDesign.createBoardImage();
    // Replacing the named images is enough to change the design: paint reads them by name every
    // frame.
    visualManager.setImage("board", bufBoard);


  //石の画像
    for (int i = 1; i <= 2; i++) {
        // Colors 1 and 2 each get a plain stone image and a marked copy.
        BufferedImage bufStone = config.stoneDesign[i].createStoneImage();
      visualManager.setImage("stone" + i, bufStone);

  //現在手の赤い四角
      BufferedImage bufRecentStone =
        new BufferedImage(bufStone.getWidth(), bufStone.getHeight(), BufferedImage.TYPE_INT_ARGB);
      // The stone is scaled to stoneSize - 1 pixels square, with a red 6-pixel square outline
      // centered on it; at size 30 the outline spans 12 to 18.
      Graphics2D g = (Graphics2D)bufRecentStone.getGraphics();
      final int INT_SQUARE_SIZE = 6;
      g.drawImage(bufStone, 0, 0, intStoneSize - 1, intStoneSize - 1, this);
      g.setPaint(Color.red);
      g.draw(new Rectangle2D.Double((intStoneSize - INT_SQUARE_SIZE) / 2, (intStoneSize - INT_SQUARE_SIZE) / 2, INT_SQUARE_SIZE, INT_SQUARE_SIZE));

      visualManager.setImage("recentStone" + i, bufRecentStone);
    }




  //ボス画面
    BufferedImage imgBoss =
      new BufferedImage(intDisplayWidth, intDisplayHeight, BufferedImage.TYPE_INT_RGB);
    // A black screen at display size, with a prompt line drawn on it.
    Graphics2D gBoss = (Graphics2D)imgBoss.getGraphics();
    gBoss.setPaint(Color.black);
    gBoss.fillRect(0, 0, intDisplayWidth, intDisplayHeight);
    gBoss.setColor(Color.white);
    gBoss.drawString("C:\\>", 5, 20);

    visualManager.setImage("boss", imgBoss);

  //幻の画像
    BufferedImage imgIllusion =
      new BufferedImage(intStoneSize, intStoneSize, BufferedImage.TYPE_INT_RGB);
    // A solid red square, the size of one stone, used as the hint image.
    Graphics2D gIll = (Graphics2D)imgIllusion.getGraphics();
    gIll.setPaint(Color.red);
    gIll.fillRect(0, 0, intDisplayWidth, intDisplayHeight);

    visualManager.setImage("illusion", imgIllusion);

  } //graphicInit() end //

  private void finishGame() {
  //石を数えて動かす
    int[] intArrStoneCount = new int[] { 0, 0, 0 };
    // Counts each occupied point under the color that getStoneState returns, and queues a moving
    // stone with the running count so the stones line up.
    for (int col = 1; col <= state.intBoardSizeCol; col++) {
      for (int row = 1; row <= state.intBoardSizeRow; row++) {
        if ( (state.intArrBoard[col][row] == ConstColor.BLACK) ||
          (state.intArrBoard[col][row] == ConstColor.WHITE) ) {

          intArrStoneCount[state.getStoneState(col, row)]++;
          visualManager.addEffect(new EffectMoving(
                                        col, row, state.getStoneState(col, row),
                                        intArrStoneCount[state.getStoneState(col, row)],
                                        visualManager.getImage("stone" + state.getStoneState(col, row))));

        }
      }
    }
    // Hides board stones in paint while the moving effects and the modal result dialog are shown.
    blnCountMode = true;

    for (int col = 1; col < intBoardSizeCol; col++) {
      for (int row = 1; row < intBoardSizeRow; row++) {
      }
    }

    // Only stones on the board are counted: with 20 black and 17 white, black wins by 3; equal
    // counts give a draw.
    int countBlack = intArrStoneCount[1];
    int countWhite = intArrStoneCount[2];
    String strWinner;
    if (countBlack > countWhite) {
      strWinner = "黒の " + (countBlack - countWhite) + "目勝ちです。";
    } else if (countWhite > countBlack) {
      strWinner = "白の " + (countWhite - countBlack) + "目勝ちです。";
    } else {
      strWinner = "ジゴです。";
    }

    JOptionPane.showMessageDialog( pnlEnvironment,
      "黒の石数: " + intArrStoneCount[1] + "\n" +
      "白の石数: " + intArrStoneCount[2] + "\n" + "\n" +
      strWinner,
      "勝敗判定",
      JOptionPane.INFORMATION_MESSAGE);

    // After the dialog is closed, the moving stones are removed and the board is drawn normally
    // again.
    visualManager.removeEffectAll(EffectMoving.class);
    blnCountMode = false;
  } //finishGame() end //

  //以下、個別補助ルーチン //

  //個別パラメータの配列取得
  private String[] getArrayParameter(String strBaseName) {
    // Reads base1, base2 and so on up to the first missing number, so a gap ends the list:
    // wallpaper1 and wallpaper3 yield only wallpaper1.
    ArrayList alValues = new ArrayList();
    for (int i = 1; getParameter(strBaseName + i) != null; i++) {
      String strValue = getParameter(strBaseName + i);
      alValues.add(strValue);
    }

    String[] strArrValues = new String[alValues.size()];
    int j = 0;
    Iterator iter = alValues.iterator();

    while (iter.hasNext()) {
      strArrValues[j++] = (String)iter.next();
    }

    return strArrValues;
  } //getArrayParameter() end //

//戻る(1手戻る)
  private void btnBack_actionPerformed(ActionEvent e) {
    // Undoes the move at intPointer directly on state, without stoneManager. It empties the point,
    // puts each stone listed in the move's alAgehama back in the opponent's color, and lowers the
    // mover's capture count.
    if (intPointer >= 0) {
      PlayObject play = (PlayObject)state.alTejyun.get(intPointer);
      state.alTejyun.remove(intPointer);
      intPointer--;

      state.intArrBoard[play.col][play.row] = ConstColor.NONE;

visualManager.addEffect(new EffectStrokeDown(play.col, play.row, visualManager.getImage("stone" + play.color), true));

      soundManager.play("back");

      Iterator iter = play.alAgehama.iterator();
      int intCaptured = 0;
      while (iter.hasNext()) {
        int[] colrow = (int[])iter.next();

        state.intArrBoard[colrow[0]][colrow[1]] = ConstColor.getEnemyColor(play.color);

        //取られた石を盤に戻す
visualManager.addEffect(new EffectStrokeDown(colrow[0], colrow[1], visualManager.getImage("stone" + ConstColor.getEnemyColor(play.color)), false));
        intCaptured++;
      }

      // Subtracts exactly the number of stones put back, so the capture counts match the board
      // again.
      state.intArrAgehama[play.color] -= intCaptured;
    }
  } //btnBack_actionPerformed() end //

//進む(1手進む)
  private void btnNext_actionPerformed(ActionEvent e) {
    // Re-plays the next recorded move through stoneManager, so captures are worked out again. The
    // pointer advances even if the result is not NORMAL, in which case no sound or effect follows.
    if (intPointer < alMasterTejyun.size() - 1) {
      intPointer++;

      PlayObject play = (PlayObject)alMasterTejyun.get(intPointer);

      StoneSetResult result = stoneManager.setStone(play.col, play.row, play.color);

      if (result.intResultCode == ConstStoneSetResultCode.NORMAL) {

        soundManager.play("strike" + play.color);

        if (result.intCaptureCount > 0) {
          soundManager.play("capture" + play.color);

  //エフェクトなど
          Iterator iter = result.deadStones.iterator();
          while (iter.hasNext()) {
            int[] pos = (int[])iter.next();
            visualManager.addEffect(
              new EffectStrokeDown(pos[0], pos[1], visualManager.getImage("stone" + ConstColor.getEnemyColor(play.color)), true));
            // As in pnlGame_played, captured points are marked so their wallpaper piece stays at
            // 0.2.
            blnArrGotten[pos[0]][pos[1]] = true;
          }

        visualManager.addEffect(new Test2Effection(Color.yellow));
        }

        visualManager.addEffect(
          new EffectStrokeDown(play.col, play.row, visualManager.getImage("stone" + play.color), false));
      }
    }
  } //btnNext_actionPerformed() end //

} //class AppletIgo

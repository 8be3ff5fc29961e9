/*
 * Chooses moves on a worker thread that init starts. Any thread can call thinkNext, which raises a
 * pending count under this object's monitor; run waits on that count and then spends up to 1500 ms
 * trying random legal cells. A legal cell judged not to be the bot's own eye is scored as its own
 * captures plus the opponent's captures at the same point. The best cell is sent as a PlayEvent.
 * Requests made before init stay counted until the worker runs.
 */
package igo.robot;

import igo.PlayEvent;
import igo.StoneSetManager;
import igo.object.ConstColor;
import igo.object.ConstStoneSetResultCode;
import igo.object.GameState;
import igo.object.StoneSetResult;

/**
 * ロボットプレイヤー.
 * モンテカルロ法により一定時間後に一番優位とでた手を出す.
 */
public class MonteCarloBot extends RobotPlayer implements Runnable {

    /** 思考時間[ms] */
    private static final long LNG_MAX_THINK_MSEC = 1500;

    /** ロボットを動かすためのスレッド */
    private Thread thread = null;

    /** まだ打っていない思考開始の通知の数 */
    private int intThinkCount = 0;

    /** 今回の思考ですでに試した位置を記録するための配列 */
    private boolean[][] blnArrChecked;

    /**
     * コンストラクタ
     */
    public MonteCarloBot(GameState gameState, StoneSetManager stoneManager, int intMyColor) {
        super(gameState, stoneManager, intMyColor);
        // One extra slot per dimension so 1-based coordinates index directly.
        blnArrChecked = new boolean[state.intBoardSizeCol + 1][state.intBoardSizeRow + 1];
    }

    /**
     * ロボットを動かすためのスレッドを生成して動かす.
     */
    public void init(Object[] param) {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * 今から思考を開始する.
     */
    public void thinkNext() {
        synchronized(this) {
            // Counted, so a thinkNext that comes before the worker waits, or during a search, is
            // played once the worker gets to it.
            intThinkCount++;
            this.notify();
        }
    }

    /**
     * 思考開始の通知を待ち、通知ごとに次の手を考えて打ちます.
     */
    public void run() {

        // Each pass serves one request, so two quick thinkNext calls produce two searches and two
        // moves.
        while (true) {

            // 思考開始が通知されるまで待つ
            try { synchronized(this) {while (intThinkCount == 0) this.wait(); intThinkCount--;}}
            catch (Exception ex) {ex.printStackTrace();}

            int col = 0;
            int row = 0;
            int intCheckCount = 0; // チェック回数
            long lngStartTime = System.currentTimeMillis();
            // Starting at MIN_VALUE lets the first scored cell win even with a value of 0; later
            // cells must be strictly greater, so ties keep the earlier draw.
            int intMaxValue = Integer.MIN_VALUE;

            clearCheckedArray();

            // ランダム
            while (intCheckCount < state.intBoardSizeCol * state.intBoardSizeRow) {

                // 指定の時間がきたら処理をやめます
                if (System.currentTimeMillis() - lngStartTime >= LNG_MAX_THINK_MSEC) break;

                // Maps the draw to 1-based coordinates; with 9 rows, 40 gives column 5, row 5.
                int intScalar = random.nextInt(state.intBoardSizeCol * state.intBoardSizeRow);
                int dummyCol = intScalar / state.intBoardSizeRow + 1;
                int dummyRow = intScalar % state.intBoardSizeRow + 1;

                // A repeated draw skips without counting, so apart from the time limit the loop
                // ends only once every cell is marked.
                if (blnArrChecked[dummyCol][dummyRow])
                    continue;

                // ランダムな位置を配置してみる
                int intValue = 0;
                StoneSetResult result = stoneManager.setStone(dummyCol, dummyRow, intMyColor, true);
                if (result.intResultCode == ConstStoneSetResultCode.NORMAL) {


                    // 自分の目には置かないようにする
                    boolean blnEye = false;

                    // ４辺がすべて自分か壁だったら目の可能性もあります
                    if ((state.getStoneState(dummyCol - 1, dummyRow) == intMyColor || state.getStoneState(dummyCol - 1, dummyRow) == ConstColor.OUT_OF_BOARD)
                    &&  (state.getStoneState(dummyCol + 1, dummyRow) == intMyColor || state.getStoneState(dummyCol + 1, dummyRow) == ConstColor.OUT_OF_BOARD)
                    &&  (state.getStoneState(dummyCol, dummyRow - 1) == intMyColor || state.getStoneState(dummyCol, dummyRow - 1) == ConstColor.OUT_OF_BOARD)
                    &&  (state.getStoneState(dummyCol, dummyRow + 1) == intMyColor || state.getStoneState(dummyCol, dummyRow + 1) == ConstColor.OUT_OF_BOARD)) {
                        // 斜めの状態も見て目かどうかを判定する
                        int needNaname = 4; // 斜めに必要な数

                        // 盤の端または角の場合はもっと必要
                        if (2 <= dummyCol && dummyCol < state.intBoardSizeCol &&
                            2 <= dummyRow && dummyRow < state.intBoardSizeRow) {
                            // Interior points need 3 of 4 diagonals to be own stones or off-board,
                            // while edges and corners need all 4, with off-board diagonals
                            // counting; an interior point with one enemy diagonal is still an eye,
                            // but an edge point with one is not.
                            needNaname = 3;
                        }

                        int intNaname = 0;
                        // x and y each take -1 and 1, visiting the four diagonal neighbours.
                        for (int x = -1; x <= 1; x+=2)
                            for (int y = -1; y <= 1; y+=2)
                                if (state.getStoneState(dummyCol + y, dummyRow + x) == intMyColor ||
                                    state.getStoneState(dummyCol + y, dummyRow + x) == ConstColor.OUT_OF_BOARD)
                                    intNaname++;

                        // 斜めが必要な数だけ埋まってるなら目である
                        if (intNaname >= needNaname)
                            blnEye = true;
                    }

                    // 目じゃない場合のみ、とる数を数えてみる
                    if (!blnEye) {
                        // 自分がとれる数を足す．
                        intValue += result.intCaptureCount;

                        // 相手が同じ位置に打った場合にとれる数も足す．
                        result = stoneManager.setStone(dummyCol, dummyRow, ConstColor.getEnemyColor(intMyColor), true);
                        // result now holds the opponent's placement; the bot's own capture count
                        // was added above.
                        intValue += result.intCaptureCount;

                        // 今までの置き方より効果的だったら記録
                        if (intValue > intMaxValue) {
                            col = dummyCol;
                            row = dummyRow;
                            intMaxValue = intValue;
                        }
                    }
                }
                // Every drawn cell is marked, legal or not, so it is tried at most once per
                // search.
                blnArrChecked[dummyCol][dummyRow] = true; // 読んだフラグを立てる
                intCheckCount++;

                // Yields between tries so other threads can run while the search lasts.
                try {thread.yield();}catch (Exception e) {e.printStackTrace();}
            }

            // 決定
            System.out.println("Think time: " + (System.currentTimeMillis() - lngStartTime) + "[ms]");
            // If no legal non-eye cell was found before the limit, col and row remain 0.
            sendPlayed(new PlayEvent(this, col, row, intMyColor));
        }
    }

    /**
     * 読んだ配列をクリアします．
     */
    private void clearCheckedArray() {
        // Resets the whole array, unused index 0 included, before each search.
        for (int i = 0; i <= state.intBoardSizeCol; i++)
            for (int j = 0; j <= state.intBoardSizeRow; j++)
                blnArrChecked[i][j] = false;
    }
}

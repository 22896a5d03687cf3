package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.EndlessActivity;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class BoardGame extends com.badlogic.gdx.backends.android.a_2 implements com.badlogic.gdx.a_2,
        com.badlogic.gdx.e {

    boolean isRunning = true;

    public static boolean ready = false;

    public static boolean isPaused = false;

    public static boolean inputLocked = false;

    public static boolean soundEnabled = true;

    public static boolean debugMode = false;

    static float screenWidth, screenHeight;

    private com.badlogic.gdx.graphics.h camera;

    public static CountdownTimer gameModel;

    private com.badlogic.gdx.graphics.g2d.b batch;

    Random random;

    public GemBoard board;

    BoardSprites assets;

    int gridSize = 40;

    float shiftX = 0.0f;

    float shiftY = 0.0f;

    float rowSpacing = 12.0f;

    Vector3 touchPoint = new Vector3();

    int scrollCounter = 0;

    float rowPositions[] = new float[5];

    float bottomY;
    int frameCounter = 0;

    int pendingAction = 0;

    int level = 1;
    public long savedScore = 0;
    public long startTime =0;

    /**
     * Converts a y laid out for a 720-high screen to this screen, truncating: on a 1080-high
     * screen 55 becomes 82.
     */
    public static int scaleY(float y) {

        int res = 0;

        res = (int) (y * screenHeight / 720);

        return res;
    }

    /**
     * Same for x against a 1196-wide layout: on a 1920-wide screen 470 becomes 754 (754.5
     * truncated).
     */
    public static int scaleX(float x) {

        int res = 0;

        res = (int) (x * screenWidth / 1196);

        return res;
    }

    /**
     * Plays the eight bomb frames of a state 21 cell, offset by half of the cell size against half
     * of the sprite's b() and c(). Each frame shows for two calls, so the blast lasts 16 calls
     * before the cell turns into clearOffset.
     */
    void animateExplosion(int r, int c) {
        assets.bombSprites[board.bombFlags[r][c]].b(board.colX[c]
                        - assets.bombSprites[board.bombFlags[r][c]].b() / 2
                        + assets.cellWidth / 2,
                board.rowY[r]
                        - assets.bombSprites[board.bombFlags[r][c]].c() / 2
                        + assets.cellHeight / 2);

        assets.bombSprites[board.bombFlags[r][c]].a(batch);

        board.hitFlags[r][c]++;

        if (board.hitFlags[r][c] > 1) {
            board.bombFlags[r][c]++;
            board.hitFlags[r][c] = 0;
        }

        // Resetting to 0 keeps the index within the eight frames for the next blast. The cell goes
        // on as clearOffset with animCounter already at 10.
        if (board.bombFlags[r][c] >= 8) {
            board.bombFlags[r][c] = 0;
            board.grid[r][c] = GameConstants.clearOffset;
            board.animCounter[r][c] = 10;
        }

    }

    // Key input and the other pointer events are ignored.
    @Override
    public boolean a(int keyCode) {
        return false;
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    @Override
    public boolean b(int keyCode) {
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        return false;
    }

    // Maps the pointer position into world space and hands it to the board.
    @Override
    public boolean b(int x, int y, int pointer, int button) {

        // While inputLocked is set, touches are dropped and pendingAction keeps its value.
        if (!inputLocked) {
            pendingAction = 0;
            // The position is read from c_2.d, not from the x and y parameters.
            touchPoint.a(c_2.d.a(),
                    c_2.d.b(), 0);
            camera.a(touchPoint);
            board.onTouch(touchPoint.a,
                    touchPoint.b);
        }

        return false;
    }

    /**
     * Does nothing before resetGame has created gameModel; isPaused is set only after the model
     * pauses.
     */
    public void pause() {
        if (gameModel != null) {
            gameModel.pause();
            isPaused = true;
        }
    }

    public void resume() {
        if (gameModel != null) {
            isPaused = false;
            gameModel.resume();
        }
    }

    /**
     * Needs a() to have loaded assets and set rowPositions[0] first.
     */
    public void resetGame() {

        hudX = 0;
        // Stored level plus one. The time limit grows by 5 per level, so level 3 adds 15 to
        // durationSeconds.
        level = PreferenceManager.getLevel() + 1;
        savedScore = PreferenceManager.getScore();

        isPaused = false;

        // gameModel must exist before its duration is raised below.
        gameModel = new CountdownTimer();

        board = new GemBoard();

        inputLocked = false;

        gameModel.durationSeconds = gameModel.durationSeconds + level * 5;

        board.score = savedScore;
        // Set before gemTypes copies it and before init runs.
        GameConstants.tileKindCount = 5;

        board.gemTypes = GameConstants.tileKindCount;
        board.init((int) screenWidth, (int) screenHeight);

        Message msg = new Message();
        msg.what = 9;
        EndlessActivity.messageHandler.sendMessage(msg);

        float w = assets.fruitSprites[0].b();

        // Each position is the previous one plus fruitSprites[0].b() plus scaleX(10). They are
        // rebuilt from the unchanged rowPositions[0], so repeated resets give the same layout.
        for (int i = 0; i < 5; i++) {

            if (i > 0) {
                rowPositions[i] = rowPositions[i - 1]
                        + w
                        + scaleX(10);
            }
            columnCounts[i] = 0;
        }

    }

    /**
     * Fades the cell: every third call animCounter rises and opacity drops by 0.08. At 11 the
     * column closes over the cell and its last row is refilled.
     */
    private void animateFallingCell(int r, int c) {

        board.hitFlags[r][c]++;

        if (board.animCounter[r][c] <= 11) {
            assets.animationSprites[board.grid[r][c]
                    - GameConstants.clearOffset].b(board.colX[c], board.rowY[r]);

            assets.animationSprites[board.grid[r][c]
                            - GameConstants.clearOffset]
                    .a(batch, board.opacity[r][c]);
        }

        if (board.hitFlags[r][c] > 2) {

            board.animCounter[r][c]++;
            board.hitFlags[r][c] = 0;
            board.opacity[r][c] -= .08;

        }

        if (board.animCounter[r][c] >= 11) {

            board.opacity[r][c] = 1;

            // Each row from r on takes the value of the next row. If that row holds clearOffset or
            // 21, it takes the one two rows on instead, which is then marked clearOffset with
            // animCounter 11; this happens only if that row exists.
            for (int k = r; k < GameConstants.rowCount - 1; ++k) {
                if (board.grid[k + 1][c] == GameConstants.clearOffset
                        || board.grid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.grid[k][c] = board.grid[k + 2][c];
                        board.grid[k + 2][c] = GameConstants.clearOffset;
                        board.animCounter[k + 2][c] = 11;
                    }

                } else {
                    board.grid[k][c] = board.grid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * Shows the vCrushSprites frames at the column's bottomOffset, one frame per two calls, then
     * collapses the column as animateFallingCell does.
     */
    private void animateSwapCell(int r, int c) {

        board.hitFlags[r][c]++;

        if (board.animCounter[r][c] <= 11) {
            assets.vCrushSprites[board.animCounter[r][c]].b(board.colX[c],
                    assets.bottomOffset);
            assets.vCrushSprites[board.animCounter[r][c]].a(batch);
        }

        if (board.hitFlags[r][c] > 1) {
            board.animCounter[r][c]++;
            board.hitFlags[r][c] = 0;
        }

        if (board.animCounter[r][c] >= 11) {
            for (int k = r; k < GameConstants.rowCount - 1; ++k) {
                if (board.grid[k + 1][c] == GameConstants.clearOffset
                        || board.grid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.grid[k][c] = board.grid[k + 2][c];
                        board.grid[k + 2][c] = GameConstants.clearOffset;
                        board.animCounter[k + 2][c] = 11;
                    }

                } else {
                    board.grid[k][c] = board.grid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * Same as animateSwapCell, with hCrushSprites drawn at columnOffset on the cell's row.
     */
    private void animateLoopCell(int r, int c) {

        board.hitFlags[r][c]++;

        if (board.animCounter[r][c] <= 11) {
            assets.hCrushSprites[board.animCounter[r][c]].b(columnOffset,
                    board.rowY[r]);
            assets.hCrushSprites[board.animCounter[r][c]].a(batch);
        }

        if (board.hitFlags[r][c] > 1) {
            board.animCounter[r][c]++;
            board.hitFlags[r][c] = 0;
        }

        if (board.animCounter[r][c] >= 11) {

            for (int k = r; k < GameConstants.rowCount - 1; ++k) {

                if (board.grid[k + 1][c] == GameConstants.clearOffset
                        || board.grid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.grid[k][c] = board.grid[k + 2][c];
                        board.grid[k + 2][c] = GameConstants.clearOffset;

                        board.animCounter[k + 2][c] = 11;
                    }

                } else {
                    board.grid[k][c] = board.grid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * cellTimer steps by 2 per call and is compared with ==, so cellSize must stay even. With 40
     * the frame changes every 20 calls, cycling through frames 0 to 4.
     */
    private void animateOrbCell(int r, int c) {

        assets.colorBombSprites[board.animFrame[r][c]].b(board.colX[c],
                board.rowY[r]);
        assets.colorBombSprites[board.animFrame[r][c]].a(batch);

        board.cellTimer[r][c]++;

        board.cellTimer[r][c]++;

        if (board.cellTimer[r][c] == cellSize) {
            board.animFrame[r][c]++;
            board.cellTimer[r][c] = 0;
        }

        if (board.animFrame[r][c] == 5) {
            board.animFrame[r][c] = 0;
        }

    }

    /**
     * Draws one largeFruitSprite per cell, shifted left by marginX.
     */
    private void drawBackground() {
        for (int r = GameConstants.rowCount - 1; r >= 0; --r) {
            for (int c = GameConstants.columnCount - 1; c >= 0; --c) {
                assets.largeFruitSprite.b(board.colX[c]
                        - marginX, board.rowY[r]);
                assets.largeFruitSprite.a(batch);
            }
        }
    }

    /**
     * Draws from the highest row and column down, so lower indexes are drawn last. The fruit range
     * is checked first, so a code inside lowestTile..highestTile never reaches the icon or
     * animation branches. Codes matching no branch draw nothing.
     */
    private void drawBoard() {

        for (int r = GameConstants.rowCount - 1; r >= 0; --r) {

            for (int c = GameConstants.columnCount - 1; c >= 0; --c) {

                if (board.grid[r][c] >= GameConstants.lowestTile
                        && board.grid[r][c] <= GameConstants.highestTile) {

                    assets.fruitSprites[board.grid[r][c]].b(board.colX[c],
                            board.rowY[r]);
                    assets.fruitSprites[board.grid[r][c]].a(batch);
                } else
                // state 7 tiles cycle through an animation
                if (board.grid[r][c] == 7) {
                    board.hitFlags[r][c] = 0;
                    animateOrbCell(r, c);
                } else {
                    if (board.grid[r][c] == 5) {
                        board.hitFlags[r][c] = 0;

                        assets.powerIconOne.b(board.colX[c],
                                board.rowY[r]);

                        assets.powerIconOne.a(batch);
                    } else if (board.grid[r][c] == 6) {
                        assets.powerIconTwo.b(board.colX[c],
                                board.rowY[r]);
                        assets.powerIconTwo.a(batch);
                    } else if (board.grid[r][c] == 8) {
                        assets.powerIconFour.b(board.colX[c],
                                board.rowY[r]);
                        assets.powerIconFour.a(batch);

                    } else if (board.grid[r][c] == 9) {
                        assets.powerIconThree.b(board.colX[c],
                                board.rowY[r]);
                        assets.powerIconThree.a(batch);
                    } else if (board.grid[r][c] == 21) {
                        animateExplosion(r, c);
                    } else if (board.grid[r][c] == 23) {
                        animateLoopCell(r, c);

                    } else if (board.grid[r][c] == 22) {
                        animateSwapCell(r, c);
                    } else if (board.grid[r][c] >= GameConstants.stateP)
                        if (board.grid[r][c] <= GameConstants.stateT) {
                            animateFallingCell(r, c);
                        }

                }

            }
        }

    }

    int columnOffset;

    boolean needsLayout = true;

    float[][] rowOffsetsA = new float[5][gridSize];

    float[][] rowOffsetsB = new float[5][gridSize];

    int[] columnCounts = new int[5];

    int columnClearCount = 0;

    boolean[] laneFlags = new boolean[5];

    boolean[] laneEnabled = {true, true, true, true, true};

    int hudX = 0, hudY = 0;

    int marginX = 0;
    int marginY = 0;
    int cellSize = 40;
    int tileSpacing = 30;

    int frameTicks = 0;

    // Sets up screen size, camera, sprites and a new game.
    @Override
    public void a() {

        System.out.println("OnCreate Called");
        random = new Random();

        screenWidth = c_2.b.c();
        screenHeight = c_2.b.d();

        // All five start at the same x, and resetGame spreads 1 to 4 out from it. On a 1920-wide
        // screen this is 1920 - 754 = 1166.
        rowPositions[0] = rowPositions[1] = rowPositions[2] = rowPositions[3] =
                rowPositions[4] = screenWidth - scaleX(470.0f);

        bottomY = screenHeight - scaleY(55.0f);

        System.out.println("Width=" + screenWidth + "Height=" + screenHeight);

        camera = new com.badlogic.gdx.graphics.h(screenWidth,
                screenHeight);

        camera.a(false, screenWidth, screenHeight);

        assets = new BoardSprites(screenWidth,
                screenHeight);

        assets.loadSprites();

        // Five percent of the cell, truncated: a 100-wide cell gives 5.
        marginX = (int) (assets.cellWidth * .05);
        marginY = (int) (assets.cellHeight * .05);

        resetGame();

        batch = new com.badlogic.gdx.graphics.g2d.b();

        Message msg = new Message();
        msg.what = 7;
        EndlessActivity.messageHandler.sendMessage(msg);

        c_2.d.a(this);

    }

    @Override
    public void e() {
        batch.c();
        assets.currentTexture.c();
    }

    boolean counting = true;

    // Draws one frame and reports the score every 20 frames.
    @Override
    public void f() {

        c_2.g.glClearColor(1, 1, 1, 1);

        c_2.g.glClear(16384);

        batch.b();

        assets.background.a(batch);

        drawBackground();
        drawBoard();

        ++frameCounter;

        // Sends board.score every 20 frames.
        if (frameCounter == 20) {
            frameCounter = 0;
            Message msg = new Message();
            msg.what = 2;
            msg.obj = board.score;
            EndlessActivity.messageHandler.sendMessage(msg);
        }
        // frameTicks reaches 2 after two frames, so message 7 goes out once, on the third frame.
        // a() has already sent it once.
        if (frameTicks == 2) {
            if (counting) {
                counting = false;
                Message msg = new Message();
                msg.what = 7;
                EndlessActivity.messageHandler.sendMessage(msg);
            }
        }
        if (counting)
            frameTicks++;

        batch.d();

    }

    @Override
    public void b(int width, int height) {

    }

    @Override
    public void g() {

    }

    // Draws only the background and the empty board cells.
    @Override
    public void h() {

        batch.b();

        assets.background.a(batch);

        drawBackground();

        batch.d();

    }

}

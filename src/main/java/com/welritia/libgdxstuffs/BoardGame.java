package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.fruitcrush.EndlessActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class BoardGame extends com.badlogic.gdx.backends.android.AndroidApplication implements com.badlogic.gdx.ApplicationListener,
        com.badlogic.gdx.InputProcessor {

    boolean isRunning = true;

    public static boolean ready = false;

    public static boolean isPaused = false;

    public static boolean inputLocked = false;

    public static boolean soundEnabled = true;

    public static boolean debugMode = false;

    static float screenWidth, screenHeight;

    private com.badlogic.gdx.graphics.OrthographicCamera camera;

    public static CountdownTimer timer;

    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;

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

        return (int) (y * screenHeight / 720);
    }

    /**
     * Same for x against a 1196-wide layout: on a 1920-wide screen 470 becomes 754 (754.5
     * truncated).
     */
    public static int scaleX(float x) {

        return (int) (x * screenWidth / 1196);
    }

    /**
     * Plays the eight bomb frames of a state 21 cell, offset by half of the cell size against half
     * of the sprite's getWidth() and getHeight(). Each frame shows for two calls, so the blast lasts 16 calls
     * before the cell turns into clearOffset.
     */
    void animateBomb(int r, int c) {
        assets.bombSprites[board.blastFrames[r][c]].setPosition(board.xCoords[c]
                        - assets.bombSprites[board.blastFrames[r][c]].getWidth() / 2
                        + assets.cellWidth / 2,
                board.yCoords[r]
                        - assets.bombSprites[board.blastFrames[r][c]].getHeight() / 2
                        + assets.cellHeight / 2);

        assets.bombSprites[board.blastFrames[r][c]].draw(batch);

        board.animationDelays[r][c]++;

        if (board.animationDelays[r][c] > 1) {
            board.blastFrames[r][c]++;
            board.animationDelays[r][c] = 0;
        }

        // Resetting to 0 keeps the index within the eight frames for the next blast. The cell goes
        // on as clearOffset with clearTimers already at 10.
        if (board.blastFrames[r][c] >= 8) {
            board.blastFrames[r][c] = 0;
            board.tileGrid[r][c] = GameConstants.clearOffset;
            board.clearTimers[r][c] = 10;
        }

    }

    // Key input and the other pointer events are ignored.
    @Override
    public boolean keyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    // Maps the pointer position into world space and hands it to the board.
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        // While inputLocked is set, touches are dropped and pendingAction keeps its value.
        if (!inputLocked) {
            pendingAction = 0;
            // The position is read from Gdx.input, not from the x and y parameters.
            touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0);
            camera.unproject(touchPoint);
            board.onTouch(touchPoint.x,
                    touchPoint.y);
        }

        return false;
    }

    /**
     * Does nothing before resetGame has created timer; isPaused is set only after the timer
     * pauses.
     */
    @Override
    public void pause() {
        if (timer != null) {
            timer.pause();
            isPaused = true;
        }
    }

    public void resume() {
        if (timer != null) {
            isPaused = false;
            timer.resume();
        }

        // Draws only the background and the empty board cells.
        batch.begin();

        assets.background.draw(batch);

        drawBackground();

        batch.end();
    }

    /**
     * Needs create() to have loaded assets and set rowPositions[0] first.
     */
    public void resetGame() {

        hudX = 0;
        // Stored level plus one. The time limit grows by 5 per level, so level 3 adds 15 to
        // durationSeconds.
        level = PreferenceManager.getLevel() + 1;
        savedScore = PreferenceManager.getScore();

        isPaused = false;

        // timer must exist before its duration is raised below.
        timer = new CountdownTimer();

        board = new GemBoard();

        inputLocked = false;

        timer.durationSeconds = timer.durationSeconds + level * 5;

        board.points = savedScore;
        // Set before tileTypes copies it and before init runs.
        GameConstants.tileKindCount = 5;

        board.tileTypes = GameConstants.tileKindCount;
        board.init((int) screenWidth, (int) screenHeight);

        Message msg = new Message();
        msg.what = 9;
        EndlessActivity.messageHandler.sendMessage(msg);

        float w = assets.fruitSprites[0].getWidth();

        // Each position is the previous one plus fruitSprites[0].getWidth() plus scaleX(10). They are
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
     * Fades the cell: every third call clearTimers rises and the alpha drops by 0.08. At 11 the
     * column closes over the cell and its last row is refilled.
     */
    private void animateFadingTile(int r, int c) {

        board.animationDelays[r][c]++;

        if (board.clearTimers[r][c] <= 11) {
            assets.animationSprites[board.tileGrid[r][c]
                    - GameConstants.clearOffset].setPosition(board.xCoords[c], board.yCoords[r]);

            assets.animationSprites[board.tileGrid[r][c]
                            - GameConstants.clearOffset]
                    .draw(batch, board.alphas[r][c]);
        }

        if (board.animationDelays[r][c] > 2) {

            board.clearTimers[r][c]++;
            board.animationDelays[r][c] = 0;
            board.alphas[r][c] -= .08;

        }

        if (board.clearTimers[r][c] >= 11) {

            board.alphas[r][c] = 1;

            // Each row from r on takes the value of the next row. If that row holds clearOffset or
            // 21, it takes the one two rows on instead, which is then marked clearOffset with
            // clearTimers 11; this happens only if that row exists.
            for (int k = r; k < GameConstants.rowCount - 1; ++k) {
                if (board.tileGrid[k + 1][c] == GameConstants.clearOffset
                        || board.tileGrid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.tileGrid[k][c] = board.tileGrid[k + 2][c];
                        board.tileGrid[k + 2][c] = GameConstants.clearOffset;
                        board.clearTimers[k + 2][c] = 11;
                    }

                } else {
                    board.tileGrid[k][c] = board.tileGrid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * Shows the vCrushSprites frames at the column's bottomOffset, one frame per two calls, then
     * collapses the column as animateFadingTile does.
     */
    private void animateColumnBlast(int r, int c) {

        board.animationDelays[r][c]++;

        if (board.clearTimers[r][c] <= 11) {
            assets.vCrushSprites[board.clearTimers[r][c]].setPosition(board.xCoords[c],
                    assets.bottomOffset);
            assets.vCrushSprites[board.clearTimers[r][c]].draw(batch);
        }

        if (board.animationDelays[r][c] > 1) {
            board.clearTimers[r][c]++;
            board.animationDelays[r][c] = 0;
        }

        if (board.clearTimers[r][c] >= 11) {
            for (int k = r; k < GameConstants.rowCount - 1; ++k) {
                if (board.tileGrid[k + 1][c] == GameConstants.clearOffset
                        || board.tileGrid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.tileGrid[k][c] = board.tileGrid[k + 2][c];
                        board.tileGrid[k + 2][c] = GameConstants.clearOffset;
                        board.clearTimers[k + 2][c] = 11;
                    }

                } else {
                    board.tileGrid[k][c] = board.tileGrid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * Same as animateColumnBlast, with hCrushSprites drawn at columnOffset on the cell's row.
     */
    private void animateRowBlast(int r, int c) {

        board.animationDelays[r][c]++;

        if (board.clearTimers[r][c] <= 11) {
            assets.hCrushSprites[board.clearTimers[r][c]].setPosition(columnOffset,
                    board.yCoords[r]);
            assets.hCrushSprites[board.clearTimers[r][c]].draw(batch);
        }

        if (board.animationDelays[r][c] > 1) {
            board.clearTimers[r][c]++;
            board.animationDelays[r][c] = 0;
        }

        if (board.clearTimers[r][c] >= 11) {

            for (int k = r; k < GameConstants.rowCount - 1; ++k) {

                if (board.tileGrid[k + 1][c] == GameConstants.clearOffset
                        || board.tileGrid[k + 1][c] == 21) {

                    if (k <= GameConstants.rowCount - 3) {
                        board.tileGrid[k][c] = board.tileGrid[k + 2][c];
                        board.tileGrid[k + 2][c] = GameConstants.clearOffset;

                        board.clearTimers[k + 2][c] = 11;
                    }

                } else {
                    board.tileGrid[k][c] = board.tileGrid[k + 1][c];
                }
            }
            board.spawnRandom(GameConstants.rowCount - 1, c);
        }
    }

    /**
     * colorBombTicks steps by 2 per call and is compared with ==, so frameLimit must stay
     * even. With 40 the frame changes every 20 calls, cycling through frames 0 to 4.
     */
    private void animateColorBomb(int r, int c) {

        assets.colorBombSprites[board.colorBombFrames[r][c]].setPosition(board.xCoords[c],
                board.yCoords[r]);
        assets.colorBombSprites[board.colorBombFrames[r][c]].draw(batch);

        board.colorBombTicks[r][c]++;

        board.colorBombTicks[r][c]++;

        if (board.colorBombTicks[r][c] == frameLimit) {
            board.colorBombFrames[r][c]++;
            board.colorBombTicks[r][c] = 0;
        }

        if (board.colorBombFrames[r][c] == 5) {
            board.colorBombFrames[r][c] = 0;
        }

    }

    /**
     * Draws one cellBackground per cell, shifted left by marginX.
     */
    private void drawBackground() {
        for (int r = GameConstants.rowCount - 1; r >= 0; --r) {
            for (int c = GameConstants.columnCount - 1; c >= 0; --c) {
                assets.cellBackground.setPosition(board.xCoords[c]
                        - marginX, board.yCoords[r]);
                assets.cellBackground.draw(batch);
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

                if (board.tileGrid[r][c] >= GameConstants.lowestTile
                        && board.tileGrid[r][c] <= GameConstants.highestTile) {

                    assets.fruitSprites[board.tileGrid[r][c]].setPosition(board.xCoords[c],
                            board.yCoords[r]);
                    assets.fruitSprites[board.tileGrid[r][c]].draw(batch);
                } else
                // state 7 tiles cycle through an animation
                if (board.tileGrid[r][c] == 7) {
                    board.animationDelays[r][c] = 0;
                    animateColorBomb(r, c);
                } else {
                    if (board.tileGrid[r][c] == 5) {
                        board.animationDelays[r][c] = 0;

                        assets.bombIcon.setPosition(board.xCoords[c],
                                board.yCoords[r]);

                        assets.bombIcon.draw(batch);
                    } else if (board.tileGrid[r][c] == 6) {
                        assets.lineBlastIcon.setPosition(board.xCoords[c],
                                board.yCoords[r]);
                        assets.lineBlastIcon.draw(batch);
                    } else if (board.tileGrid[r][c] == 8) {
                        assets.sideConnectorIcon.setPosition(board.xCoords[c],
                                board.yCoords[r]);
                        assets.sideConnectorIcon.draw(batch);

                    } else if (board.tileGrid[r][c] == 9) {
                        assets.upDownConnectorIcon.setPosition(board.xCoords[c],
                                board.yCoords[r]);
                        assets.upDownConnectorIcon.draw(batch);
                    } else if (board.tileGrid[r][c] == 21) {
                        animateBomb(r, c);
                    } else if (board.tileGrid[r][c] == 23) {
                        animateRowBlast(r, c);

                    } else if (board.tileGrid[r][c] == 22) {
                        animateColumnBlast(r, c);
                    } else if (board.tileGrid[r][c] >= GameConstants.firstFadingTile)
                        if (board.tileGrid[r][c] <= GameConstants.lastFadingTile) {
                            animateFadingTile(r, c);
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
    int frameLimit = 40;
    int tileSpacing = 30;

    int frameTicks = 0;

    // Sets up screen size, camera, sprites and a new game.
    @Override
    public void create() {

        System.out.println("OnCreate Called");
        random = new Random();

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // All five start at the same x, and resetGame spreads 1 to 4 out from it. On a 1920-wide
        // screen this is 1920 - 754 = 1166.
        rowPositions[0] = rowPositions[1] = rowPositions[2] = rowPositions[3] =
                rowPositions[4] = screenWidth - scaleX(470.0f);

        bottomY = screenHeight - scaleY(55.0f);

        System.out.println("Width=" + screenWidth + "Height=" + screenHeight);

        camera = new com.badlogic.gdx.graphics.OrthographicCamera(screenWidth,
                screenHeight);

        camera.setToOrtho(false, screenWidth, screenHeight);

        assets = new BoardSprites(screenWidth,
                screenHeight);

        assets.loadSprites();

        // Five percent of the cell, truncated: a 100-wide cell gives 5.
        marginX = (int) (assets.cellWidth * .05);
        marginY = (int) (assets.cellHeight * .05);

        resetGame();

        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();

        Message msg = new Message();
        msg.what = 7;
        EndlessActivity.messageHandler.sendMessage(msg);

        Gdx.input.setInputProcessor(this);

    }

    @Override
    public void dispose() {
        batch.dispose();
        assets.currentTexture.dispose();
    }

    boolean counting = true;

    // Draws one frame and reports the score every 20 frames.
    @Override
    public void render() {

        Gdx.gl.glClearColor(1, 1, 1, 1);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        assets.background.draw(batch);

        drawBackground();
        drawBoard();

        ++frameCounter;

        // Sends board.points every 20 frames.
        if (frameCounter == 20) {
            frameCounter = 0;
            Message msg = new Message();
            msg.what = 2;
            msg.obj = board.points;
            EndlessActivity.messageHandler.sendMessage(msg);
        }
        // frameTicks reaches 2 after two frames, so message 7 goes out once, on the third frame.
        // create() has already sent it once.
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

        batch.end();

    }

    @Override
    public void resize(int width, int height) {

    }

}

/*
 * Runs the simulacion_onda sketch end to end and drives every window through real AWT mouse and
 * key events sent to its canvas. All tests share one sketch, started once in start(), so each
 * test's state carries into the next; @Order fixes the sequence and most tests finish by returning
 * to the main menu, which the next test expects. post and key send raw events, and click, drag,
 * type, startRound, openMode and backToMenu build walks between windows from them. The sketch
 * draws on its own thread, so every check polls with waitFor until it holds or 30 seconds pass.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import g4p_controls.GTextArea;
import g4p_controls.GWindow;
import processing.core.PApplet;

/**
 * Starts the sketch as its main does, with all its windows, and drives each job through the controls: a
 * press and release at a control's place on its window, typed keys, drags on sliders.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SimulacionOndaTest {
    /**
     * The ARGB colour that opened() expects at pixel (2, 2) once a window has drawn its background
     * picture.
     */
    static final int BACKGROUND = 0xFF1F3340;
    /**
     * Shared by every test; its fields are read directly to check what the controls changed.
     */
    static simulacion_onda app;

    @BeforeAll
    static void start() {
        // A sketch already started in this JVM is reused instead of opening a second set of
        // windows.
        if (app != null) return;
        app = new simulacion_onda();
        // runSketch returns once the sketch has started on its own animation thread, so readiness
        // has to be polled.
        PApplet.runSketch(new String[] { "simulacion_onda" }, app);
        // Ready once the last of the 500 score slots has a name and a few frames have been drawn.
        waitFor(() -> app.UserNScore[0][499] != null && app.frameCount > 5);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms and fails the test after 30 seconds instead of hanging it.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            sleep(10);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers and lambdas need no throws clause.
            throw new RuntimeException(e);
        }
    }

    static Component canvas(PApplet window) {
        // With Processing's default JAVA2D renderer the native object is the AWT canvas; any other
        // renderer would make this cast fail.
        return (Component) window.getSurface().getNative();
    }

    static boolean shown(PApplet window) {
        // This checks the enclosing frame, because hiding a window hides the frame and not the
        // canvas itself.
        return SwingUtilities.getWindowAncestor(canvas(window)).isVisible();
    }

    /** Waits until the window is on screen and has drawn a frame since, with its background picture. */
    static void opened(PApplet window) {
        // The frame is visible, its canvas is actually on screen and its draw loop runs; a paused
        // window would fail the last check.
        waitFor(() -> shown(window) && canvas(window).isShowing() && window.isLooping());
        int frame = window.frameCount;
        // Then at least one frame must have been drawn after that point, so that the pixel check
        // below reads a fresh picture.
        waitFor(() -> window.frameCount > frame);
        waitFor(() -> window.get(2, 2) == BACKGROUND);
    }

    static void post(PApplet window, java.awt.AWTEvent event) {
        try {
            // invokeAndWait delivers the event on the event dispatch thread and blocks until the
            // canvas listeners have run. The sketch only acts on the event later, on its animation
            // thread, which is why click also waits for frames.
            EventQueue.invokeAndWait(() -> canvas(window).dispatchEvent(event));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void mouse(PApplet window, int id, float x, float y) {
        // Press and drag carry the left-button-down mask and release carries none, as a real left
        // button does, so listeners that check modifiers see a genuine drag.
        int down = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        post(window, new MouseEvent(canvas(window), id, System.currentTimeMillis(), down, (int) x, (int) y, 1, false,
                MouseEvent.BUTTON1));
    }

    /** A click, then three frames of the window, unless it stopped, so that it has been handled. */
    static void click(PApplet window, float x, float y) {
        int frame = window.frameCount;
        mouse(window, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(window, MouseEvent.MOUSE_RELEASED, x, y);
        // Without the isLooping check a click that hides or pauses the window would wait the full
        // 30 seconds, because its frameCount stops advancing.
        waitFor(() -> !window.isLooping() || window.frameCount >= frame + 3);
    }

    static void drag(PApplet window, float x1, float x2, float y) {
        mouse(window, MouseEvent.MOUSE_PRESSED, x1, y);
        // A single step through the midpoint comes first so that the control sees an actual
        // movement before the end point.
        mouse(window, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, y);
        mouse(window, MouseEvent.MOUSE_DRAGGED, x2, y);
        // The click presses again at x2 and then releases, which ends the drag and waits frames
        // for the new value to be handled.
        click(window, x2, y);
    }

    /** Clicks the text box, clears it with Backspace and types the text. */
    static void type(PApplet window, float x, float y, String text) {
        click(window, x, y);
        // Twelve Backspaces clear at most twelve characters; any longer content would stay in
        // front of the typed text.
        for (int i = 0; i < 12; i++) key(window, '\b');
        for (char c : text.toCharArray()) key(window, c);
    }

    static void key(PApplet window, char c) {
        // AWT requires KEY_TYPED events to carry VK_UNDEFINED and a real character, otherwise the
        // constructor throws IllegalArgumentException; no press or release events are sent.
        post(window, new KeyEvent(canvas(window), KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UNDEFINED, c));
    }

    static void typeAndAdd(float fieldX, float buttonX, String text) {
        // The fields sit on the row at y 640 and their add buttons on the row at 680; the offset
        // of 10 lands inside each control. For example, (346, 346) is tension, (608, 605) density
        // and (868, 867) amplitude.
        type(app.Juego, fieldX + 10, 640, text);
        click(app.Juego, buttonX + 10, 680);
    }

    /** From the menu, through the name entry and the instructions, into a round. */
    static void startRound(String name) {
        // The menu button at (600, 460) opens the name entry; (620, 540) leads on to the
        // instructions and (630, 640) starts the round.
        click(app, 600, 460);
        opened(app.UserGUI);
        type(app.UserGUI, 600, 340, name);
        click(app.UserGUI, 620, 540);
        opened(app.Instru);
        click(app.Instru, 630, 640);
        opened(app.Juego);
    }

    /** Sets the player's values to the target's by typing them, then verifies. */
    static void verifyExactMatch() {
        // Tension and amplitude are typed as truncated whole numbers and density as its full float
        // text. The waits below therefore succeed only when tensS and ampS are whole numbers.
        int tens = (int) app.tensS, amp = (int) app.ampS;
        String niu = String.valueOf(app.niuS);
        typeAndAdd(346, 346, "" + tens);
        typeAndAdd(608, 605, niu);
        typeAndAdd(868, 867, "" + amp);
        waitFor(() -> app.tens == tens && app.amp == amp && app.niu == app.niuS);
        // vel and lamb are derived by the sketch from the typed values, so they only match after a
        // few frames.
        waitFor(() -> app.vel == app.velS && app.lamb == app.lamS);
        int before = app.puntaje;
        // The verify button at (1200, 260) has to raise the score for a match to count.
        click(app.Juego, 1200, 260);
        waitFor(() -> app.puntaje > before);
    }

    /** Lets the clock of the round run out, which opens the score screen. */
    static void timeRunsOut() {
        // Setting the clock almost to zero lets the round end within a frame or two, without
        // waiting out the real time.
        app.Time = 0.05f;
        opened(app.Puntaje);
        waitFor(() -> !app.Juego.isVisible());
    }

    /** From the menu, through "Simulación", the mode whose button is at that height. */
    static void openMode(GWindow mode, float y) {
        // "Simulación" at (600, 340) opens the mode list, where y 350 picks Normales and y 490
        // picks Simu.
        click(app, 600, 340);
        opened(app.Modos);
        click(app.Modos, 600, y);
        opened(mode);
    }

    /** Clicks the window's menu button: the window hides and the main menu shows again. */
    static void backToMenu(GWindow window, float x, float y) {
        click(window, x, y);
        // The menu is awaited first and the window's hiding second, because the menu's frames are
        // what show that the click was handled.
        opened(app);
        waitFor(() -> !window.isVisible());
    }

    @Test
    @Order(1)
    void startShowsTheMenuAndHidesTheOtherWindows() {
        // 1280 by 720 is the main sketch size; "Sketch Window" is the frame title Processing uses
        // when none has been set.
        assertEquals(1280, app.width);
        assertEquals(720, app.height);
        assertEquals("Sketch Window", ((Frame) SwingUtilities.getWindowAncestor(canvas(app))).getTitle());
        assertTrue(shown(app));
        // All nine secondary windows start hidden; only the menu is visible.
        for (PApplet w : new PApplet[] { app.Simu, app.Instru, app.Juego, app.Puntaje, app.Ayuda, app.Modos,
                app.Normales, app.UserGUI, app.Leaderboard }) {
            assertFalse(shown(w));
        }
        // The ring sound has to have started playing, and menuindex has to move on, which shows
        // that the menu animates.
        waitFor(() -> app.ring.position() > 0);
        int frame = app.menuindex;
        waitFor(() -> app.menuindex != frame);
    }

    @Test
    @Order(2)
    void simulationButtonOpensTheModes() {
        click(app, 600, 340);
        opened(app.Modos);
        waitFor(() -> !shown(app));
        // Normales opens at y 350 of the mode list; the same list then opens Simu at y 490 through
        // openMode.
        click(app.Modos, 600, 350);
        opened(app.Normales);
        waitFor(() -> !app.Modos.isVisible());
        backToMenu(app.Normales, 1180, 520);
        openMode(app.Simu, 490);
        waitFor(() -> !app.Modos.isVisible());
        backToMenu(app.Simu, 1180, 520);
    }

    @Test
    @Order(3)
    void freeFrequencySimulation() {
        openMode(app.Simu, 490);
        // These defaults are where the slider drags below begin.
        assertEquals(1f, app.frec);
        assertEquals(1f, app.amp);
        assertEquals(3, app.lon);

        // The three drags, all on the slider row at y 610, are expected to set frec, amp and lon
        // to 2, 50 and 40.
        drag(app.Simu, 232, 295, 610);
        drag(app.Simu, 922, 985, 610);
        drag(app.Simu, 592, 800, 610);
        assertEquals(2f, app.frec, 0.05f);
        assertEquals(50f, app.amp, 1f);
        assertEquals(40, app.lon);

        // The driven end follows amp·sin(theta) of the last or, once refreshed, the step before; the fixed
        // end stays at 0.
        int matches = 0, highest = 0;
        boolean inner = false;
        for (int i = 0; i < 60; i++) {
            sleep(15);
            // theta is in degrees and advances by 2π·frec per step; at frec 2 that is about 12.57
            // degrees.
            float theta = app.theta, amp = app.amp, step = PApplet.TWO_PI * app.frec;
            int y = app.cuerda[0][1];
            // The value is accepted for theta one or two steps back, because the sketch may
            // refresh cuerda before or after it advances theta. The (int) cast matches the
            // truncation of the stored point.
            if (y == (int) (amp * Math.sin(Math.toRadians(theta - step)))
                    || y == (int) (amp * Math.sin(Math.toRadians(theta - 2 * step)))) matches++;
            // With amp 50 and truncation, the largest driven offset can reach at most 50; more
            // than 40 shows the driven end swings close to its full amplitude.
            highest = Math.max(highest, Math.abs(y));
            assertEquals(0, app.cuerda[app.lon - 1][1]);
            // Point 20 has to move at least once, so the wave really travels along the string
            // rather than staying at the driven end.
            inner |= app.cuerda[20][1] != 0;
        }
        // A margin of 41 out of 60 samples allows for reading the string halfway through an
        // update.
        assertTrue(matches > 40, "driven end matched amp·sin " + matches + " times");
        assertTrue(highest > 40 && highest <= 50);
        assertTrue(inner, "the wave reaches the inner points");

        // The toggles at (1190, 60) and (1190, 130) switch mostInci and mostRefl off, both
        // starting at 1; a second click at 60 switches mostInci back on.
        click(app.Simu, 1190, 60);
        assertEquals(0, app.mostInci);
        click(app.Simu, 1190, 130);
        assertEquals(0, app.mostRefl);
        click(app.Simu, 1190, 60);
        assertEquals(1, app.mostInci);

        click(app.Simu, 680, 80);
        waitFor(() -> !app.Simu.isLooping());
        // The main sketch keeps drawing while Simu is paused, so its frameCount serves as a clock
        // for the pause.
        int frame = app.frameCount;
        waitFor(() -> app.frameCount > frame + 2);
        float paused = app.theta;
        waitFor(() -> app.frameCount > frame + 10);
        assertEquals(paused, app.theta, "the wave stands still while paused");
        click(app.Simu, 680, 80);
        waitFor(() -> app.Simu.isLooping());
        float resumed = app.theta;
        waitFor(() -> app.theta != resumed);
        // Fewer than ten steps after resuming means theta continued from its paused value and did
        // not jump ahead.
        assertTrue(app.theta - resumed < 10 * PApplet.TWO_PI * app.frec, "and goes on where it stood");

        // After the reset the wave starts again from the driven end, one point a step.
        waitFor(() -> app.theta > 1000);
        float before = app.theta;
        // Raw press and release without click's frame wait keep theta small, so only a few points
        // can have moved since the reset.
        mouse(app.Simu, MouseEvent.MOUSE_PRESSED, 480, 80);
        mouse(app.Simu, MouseEvent.MOUSE_RELEASED, 480, 80);
        waitFor(() -> app.theta < before);
        int[][] string = app.cuerda;
        // For example, theta 50 at a step of 12.57 gives 3 steps, so reached is 5 and points 5 to
        // 39 must still be 0.
        int reached = (int) (app.theta / (PApplet.TWO_PI * app.frec)) + 2;
        assertTrue(reached < 30);
        for (int i = reached; i < 40; i++) assertEquals(0, string[i][1]);
        backToMenu(app.Simu, 1180, 520);
    }

    @Test
    @Order(4)
    void normalModes() {
        openMode(app.Normales, 350);
        // Four drags on the row at y 610 are expected to set amp 50, armo 3, tens 16 and niu 0.4.
        drag(app.Normales, 242, 293, 610);
        drag(app.Normales, 462, 541, 610);
        drag(app.Normales, 682, 736, 610);
        drag(app.Normales, 922, 985, 610);
        assertEquals(50f, app.amp, 1f);
        assertEquals(3, app.armo);
        assertEquals(16f, app.tens, 0.3f);
        assertEquals(0.4f, app.niu, 0.01f);
        // lamb is 80 divided by armo, 80/3 here, and vel is sqrt(tens/niu), sqrt(40) ≈ 6.32 here;
        // both are compared exactly, so they must be computed the same way.
        waitFor(() -> app.lamb == 80f / 3 && app.vel == PApplet.sqrt(app.tens / app.niu));

        // The button at (640, 80) pauses Normales and a second click resumes it.
        click(app.Normales, 640, 80);
        waitFor(() -> !app.Normales.isLooping());
        click(app.Normales, 640, 80);
        waitFor(() -> app.Normales.isLooping());
        backToMenu(app.Normales, 1180, 520);
    }

    @Test
    @Order(5)
    void nameEntryAndInstructionsLeadToARound() {
        click(app, 600, 460);
        opened(app.UserGUI);
        waitFor(() -> !shown(app));
        type(app.UserGUI, 600, 340, "Anaa");
        // The Backspace after "Anaa" checks that deleting works in the field: the stored name has
        // to be "Ana".
        key(app.UserGUI, '\b');
        click(app.UserGUI, 620, 540);
        opened(app.Instru);
        waitFor(() -> !app.UserGUI.isVisible());
        assertEquals("Ana", app.UserNScore[0][app.pI]);
        // Once the name is taken, the field is cleared for the next player.
        assertEquals("", app.username.getText());
        // Next at (1190, 670) and back at (70, 670) move the instruction page vv by one, from 0 up
        // to 2 and back down.
        click(app.Instru, 1190, 670);
        assertEquals(1, app.vv);
        click(app.Instru, 1190, 670);
        assertEquals(2, app.vv);
        click(app.Instru, 70, 670);
        assertEquals(1, app.vv);
        click(app.Instru, 70, 670);
        assertEquals(0, app.vv);
        click(app.Instru, 630, 640);
        opened(app.Juego);
        waitFor(() -> !app.Instru.isVisible());
        // A round starts with 10 seconds on the clock, and a little of that has already run down.
        assertTrue(app.Time > 9 && app.Time <= 10);

        backToMenu(app.Juego, 1200, 440);
        // An empty name gets the default "Jugador No. " followed by the slot number counted from
        // 1.
        startRound("");
        assertEquals("Jugador No. " + (app.pI + 1), app.UserNScore[0][app.pI]);
        backToMenu(app.Juego, 1200, 440);
    }

    @Test
    @Order(6)
    void roundScoresAMatchAndAddsTime() {
        startRound("Eva");
        // The player's starting vel is sqrt(1/0.3), so tension starts at 1 and density at 0.3.
        waitFor(() -> app.velS == PApplet.sqrt(app.tensS / app.niuS) && app.vel == PApplet.sqrt(1f / 0.3f));
        // The arrow at (450, 640) raises tension by one, from 1 to 2, and the field shows it as
        // "2.0".
        click(app.Juego, 450, 640);
        waitFor(() -> app.tens == 2f && app.t_tens.getText().equals("2.0"));
        float before = app.Time;
        verifyExactMatch();
        assertEquals(320, app.puntaje);
        assertTrue(app.Time > before + 9 && app.Time <= before + 10, "a full match adds 5 + 5 to the clock");
        backToMenu(app.Juego, 1200, 440);
        // Leaving the round puts the tension field back to its starting value.
        assertEquals("1.0", app.t_tens.getText());
    }

    @Test
    @Order(7)
    void scoreScreenCountsUpWithTheSoundAndLeads() {
        startRound("Leo");
        int amp = (int) app.ampS;
        // Only the amplitude matches, which is worth 20 points.
        typeAndAdd(868, 867, "" + amp);
        waitFor(() -> app.amp == amp);
        click(app.Juego, 1200, 260);
        waitFor(() -> app.puntaje == 20);
        timeRunsOut();
        assertEquals("20", app.UserNScore[1][app.pI]);
        // cpfinal counts up to the score while the player sound plays; once it reaches 20 the
        // sound has to stop.
        waitFor(() -> app.cpfinal > 5);
        assertTrue(app.player.isPlaying());
        waitFor(() -> app.cpfinal == 20);
        waitFor(() -> !app.player.isPlaying());

        // (850, 560) on the score screen replays with the score reset; (410, 560) goes to the menu
        // and moves on to the next player slot pI.
        click(app.Puntaje, 850, 560);
        opened(app.Juego);
        waitFor(() -> !app.Puntaje.isVisible());
        assertEquals(0, app.puntaje);
        timeRunsOut();
        int slot = app.pI;
        backToMenu(app.Puntaje, 410, 560);
        assertEquals(slot + 1, app.pI);
    }

    @Test
    @Order(8)
    void leaderboardSortsTheScores() {
        startRound("Zoe");
        verifyExactMatch();
        int score = app.puntaje;
        timeRunsOut();
        click(app.Puntaje, 630, 560);
        opened(app.Leaderboard);
        waitFor(() -> !app.Puntaje.isVisible());
        // Slot 0 always holds "Onda_Alfa", and all 500 scores have to be numeric and in descending
        // order after sorting.
        assertEquals("Onda_Alfa", app.UserNScore[0][0]);
        for (int i = 1; i < 499; i++) {
            assertTrue(Integer.parseInt(app.UserNScore[1][i]) >= Integer.parseInt(app.UserNScore[1][i + 1]));
        }
        assertEquals("Zoe", app.UserNScore[0][app.pos]);
        assertEquals(String.valueOf(score), app.UserNScore[1][app.pos]);
        // pos is Zoe's place after sorting, and the entry above it has to be strictly higher.
        assertTrue(Integer.parseInt(app.UserNScore[1][app.pos - 1]) > score);
        int slot = app.pI;
        backToMenu(app.Leaderboard, 650, 620);
        assertEquals(slot + 1, app.pI);
    }

    @Test
    @Order(9)
    void helpPagesThroughFiveAnimatedPages() {
        // Help at (600, 580) has five pages, rr 0 to 4; back and next stop at each end instead of
        // wrapping.
        click(app, 600, 580);
        opened(app.Ayuda);
        waitFor(() -> !shown(app));
        click(app.Ayuda, 60, 670);
        assertEquals(0, app.rr);
        for (int page = 1; page <= 4; page++) {
            click(app.Ayuda, 1210, 670);
            assertEquals(page, app.rr);
        }
        click(app.Ayuda, 1210, 670);
        assertEquals(4, app.rr, "no page after the last");
        for (int page = 3; page >= 0; page--) {
            click(app.Ayuda, 60, 670);
            assertEquals(page, app.rr);
        }
        // pumindex has to change, which shows that the pages animate.
        int frame = app.pumindex;
        waitFor(() -> app.pumindex != frame);
        backToMenu(app.Ayuda, 650, 650);
    }

    @Test
    @Order(10)
    void scoringTiersAndTheTimeCap() {
        // Each row is {argument, score with false, score with true, seconds added by the false
        // call}. For example, calcpunt(8, false) gives 75 and takes Time from 10 to 12, and
        // calcpunt(8, true) gives 10.
        int[][] tiers = { { 0, 150, 20, 5 }, { 3, 120, 15, 3 }, { 8, 75, 10, 2 }, { 12, 25, 5, 1 }, { 18, 10, 0, 0 },
            { 21, 0, 0, 0 } };
        for (int[] tier : tiers) {
            // The clock is reset on every row because each false call adds to it.
            app.Time = 10;
            assertEquals(tier[1], app.calcpunt(tier[0], false));
            assertEquals(10 + tier[3], app.Time, 0.001f);
            assertEquals(tier[2], app.calcpunt(tier[0], true));
        }
        // Starting from 33.4, calcpunt(0, false) is expected to leave 39.4, six seconds more, not
        // the five of the row starting at 10.
        app.Time = 33.4f;
        app.calcpunt(0, false);
        assertEquals(39.4f, app.Time, 0.001f);
    }

    @Test
    @Order(11)
    void densityGivesThePointSize() {
        // The point radius falls in steps as density rises, 26, 20 and 14, and 0.8 lies past the
        // 0.75 that the arrows allow, so it gives 0.
        assertEquals(26, app.calcRadius(0.05));
        assertEquals(20, app.calcRadius(0.35));
        assertEquals(14, app.calcRadius(0.75));
        assertEquals(0, app.calcRadius(0.8));
    }

    @Test
    @Order(12)
    void typedValuesAndArrowsKeepWithinBounds() {
        startRound("Ivo");
        GTextArea[] fields = { app.t_tens, app.t_niu, app.t_amp };
        float[][] at = { { 346, 346 }, { 608, 605 }, { 868, 867 } };
        // a value at the bound and how it shows, then one past it and one of the wrong kind
        String[][] typed = { { "35", "35.0", "36", "1.5" }, { "0.71", "0.71", "0.72", "x" },
            { "100", "100.0", "101", "7.5" } };
        for (int i = 0; i < 3; i++) {
            typeAndAdd(at[i][0], at[i][1], typed[i][0]);
            assertEquals(typed[i][1], fields[i].getText());
            for (String bad : new String[] { typed[i][2], typed[i][3], "abc" }) {
                typeAndAdd(at[i][0], at[i][1], bad);
                // A rejected entry shows "Error" and leaves the value unchanged, which is what the
                // asserts after the loop rely on.
                assertEquals("Error", fields[i].getText());
            }
        }
        assertEquals(35f, app.tens);
        assertEquals(0.71f, app.niu);
        assertEquals(100f, app.amp);
        // The up arrows at (450, 640) and (970, 640) cannot push tension past 35 or amplitude past
        // 100.
        click(app.Juego, 450, 640);
        assertEquals(35f, app.tens);
        click(app.Juego, 970, 640);
        assertEquals(100f, app.amp);

        typeAndAdd(346, 346, "3");
        typeAndAdd(868, 867, "3");
        typeAndAdd(608, 605, "0.05");
        // Four presses on each down arrow (285, 805 and 570) take tension and amplitude from 3 to
        // their floor of 1, and density from 0.05 to 0.01.
        for (int i = 0; i < 4; i++) {
            click(app.Juego, 285, 640);
            click(app.Juego, 805, 640);
            click(app.Juego, 570, 640);
        }
        assertEquals(1f, app.tens);
        assertEquals(1f, app.amp);
        assertEquals(0.01f, app.niu);
        click(app.Juego, 970, 640);
        // One press on the amplitude up arrow adds 5, from 1 to 6.
        assertEquals(6f, app.amp);
        typeAndAdd(608, 605, "0.6");
        // Five presses on the density up arrow from 0.6 stop at 0.75, above the 0.71 that typing
        // allows.
        for (int i = 0; i < 5; i++) click(app.Juego, 695, 640);
        assertEquals(0.75f, app.niu);
        backToMenu(app.Juego, 1200, 440);
    }

    @Test
    @Order(13)
    void closingAWindowEndsTheProgram() {
        // A secondary window is opened first so that closing it, not the menu, is what ends the
        // program.
        click(app, 600, 340);
        opened(app.Modos);
        boolean[] exited = { false };
        // The security manager permits everything except exit, which it records and then blocks by
        // throwing; this keeps the test JVM alive. setSecurityManager throws
        // UnsupportedOperationException on a JVM that does not allow a manager to be installed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }
        });
        try {
            close(app.Modos);
            waitFor(() -> exited[0]);
        } finally {
            // Removed in finally so that later code is not refused permission to exit.
            System.setSecurityManager(null);
        }
    }

    static void close(PApplet window) {
        Frame frame = (Frame) SwingUtilities.getWindowAncestor(canvas(window));
        try {
            // WINDOW_CLOSING is what the frame receives when its close box is clicked, and it is
            // dispatched on the event dispatch thread like a real one.
            EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

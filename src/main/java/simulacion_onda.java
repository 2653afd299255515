/*
 * Runs a Processing sketch about waves on a string. A main menu switches between several G4P
 * windows: a free-frequency simulation, a harmonics view, a timed matching game with a score
 * screen and leaderboard, instructions, help and a name entry. All windows share this applet's
 * fields: the point arrays cuerda, inY, reY and cuerdaC, the parameters frec, amp, tens, niu and
 * lon, and the game clock Time. Navigation handlers hide one window, stop its loop, then show and
 * loop the next; each window's draw handler reads and updates the shared state. In the game, draw
 * computes the player's and the target string each frame, Juego_draw paints them, and verii scores
 * how close the player's speed, wavelength and amplitude are to a random target.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.AudioSample;
import ddf.minim.Minim;

import g4p_controls.G4P;
import g4p_controls.GAlign;
import g4p_controls.GButton;
import g4p_controls.GCustomSlider;
import g4p_controls.GEvent;
import g4p_controls.GImageButton;
import g4p_controls.GImageToggleButton;
import g4p_controls.GLabel;
import g4p_controls.GTextArea;
import g4p_controls.GTextField;
import g4p_controls.GWinData;
import g4p_controls.GWindow;

import java.awt.Font;
import java.text.DecimalFormat;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

/**
 * Keeps the state of every window in fields of this one applet; the nested Timer and TimerPuntaje
 * classes write into this object's Time and Time2 rather than holding values of their own.
 */
public class simulacion_onda extends PApplet {

    Minim minim;
    /**
     * Counting sound played in Puntaje_draw while the shown score climbs, and paused once it
     * matches the real score.
     */
    AudioPlayer player;
    /**
     * Played once, at the end of setup.
     */
    AudioPlayer ring;
    /**
     * Triggered by every navigation button.
     */
    AudioSample bombo;
    AudioSample btn;
    AudioSample btn2;
    AudioSample verifi;
    AudioSample alarm;
    /**
     * Its methods read and write the outer field Time, so building a new Timer resets the game
     * clock.
     */
    Timer startTimer;
    /**
     * Rebuilt on each verify press with 3, which restarts the score popup's countdown in Time2.
     */
    TimerPuntaje startTimerPuntaje;
    /**
     * pum is the loop counter in loadMedia; pumindex selects the frame of the five-frame help
     * animations.
     */
    int pum, pumindex =0;
    /**
     * bor is the number of frames since the animation indices last advanced; the other indices
     * select frames in gif_amp, gif_tens and gif_menu.
     */
    int bor, ampindex =0, tensindex =0, menuindex =0;
    PImage fondo, mano, manoindice, pantalla,menu,CSJ1, CSJ2,CSJ3,frecConst,rod,pun,mod,fondo_armo,userGUI,ldb;
    /**
     * The array sizes must match the loop bounds in loadMedia, because indice wraps each index at
     * its array's length.
     */
    PImage [] gif_menu = new PImage[6];
    PImage [] gif_frec_2 = new PImage[5];
    PImage [] gif_frec_1 = new PImage[5];
    PImage [] gif_amp = new PImage[14];
    PImage [] gif_tens = new PImage[8];
    PImage [] gif_niu = new PImage[5];
    /**
     * "#.00" has no leading zero, so 0.5 shows as ".50", while "#0.00" would show "0.50".
     */
    DecimalFormat df = new DecimalFormat("#.00");
    DecimalFormat xd = new DecimalFormat("#0.00");
    DecimalFormat dfT = new DecimalFormat("#0.0");
    /**
     * Pads to at least four digits, so a score of 25 shows as "0025".
     */
    DecimalFormat dfP = new DecimalFormat("#0000");
    /**
     * Each row is {x, y}. In the free simulation y is an offset from mid-height; in the game both
     * cuerda (player) and cuerdaS (target) hold absolute screen y.
     */
    int[][] cuerda, cuerdaS;
    /**
     * In refresh these are three time levels: inY previous, cuerdaC current, and reY for the newly
     * computed level. In the harmonics view inY and reY hold the incident and reflected parts.
     */
    int[] inY, reY, cuerdaC;
    /**
     * Score value shown on the results screen; it rises by one per frame until it equals puntaje.
     */
    int cpfinal = 0;
    /**
     * Shared by whichever window is active. theta is the driver phase in degrees and grows without
     * wrapping.
     */
    float tens, frec, amp, niu, theta = 0.f;
    /**
     * With damp 0, the factor aceleracion in refresh is exactly 1.
     */
    float damp = 0.f;
    /**
     * Number of points allocated per string; lon must stay below it, because drawSim reads
     * cuerda[lon].
     */
    int pMax = 65;
    int seg = 0;
    int xInicial = 100;
    int pointRadius = 20;
    /**
     * lon is the number of active points: 1 to 40 in the simulation, 50 in the game, and 40 in the
     * harmonics view.
     */
    int lon, puntaje = 0;
    /**
     * mostInci and mostRefl are 1 or 0 and multiply the marker size, so 0 hides the markers. b
     * becomes 1 after the first verify and enables the score popup. aux holds the last verify's
     * gain, armo the harmonic number, p the frame of the last animation step, and val_timep and
     * suma the time bonus of one call and of the popup.
     */
    int mostInci = 1, mostRefl = 1, b, aux, armo, p, val_timep=0, auxtimeI, suma=0;
    /**
     * Time is the game clock in seconds, shared by Timer. Time2 is the popup clock. vel, lamb, k
     * and frecang hold the player's or the harmonics view's derived values.
     */
    float Time,Time2, lamb, vel, frecang, k, onInc = 0.0f;
    float currentTime = 0.0f;
    float sim_speed = 1.f;
    /**
     * About 16.67 ms, which is one step at 60 per second.
     */
    float max_dt = 1000.f / 60.f;
    int pointRadiusS;
    /**
     * Parameters of the random target string that the player must match in the game.
     */
    float masS, tensS, frecS, ampS, niuS, lamS, velS, frecangS, kS; // kS = k de la simulacion
    float auxniuS;
    /**
     * pI is the leaderboard slot of the current player; it starts at 3 because slots 0–2 are
     * seeded in setup. pos is the slot found for the last score after sorting.
     */
    int pI=3,pos=0;
    /**
     * Row 0 holds names and row 1 holds scores as decimal strings, for 500 slots.
     */
    String[][] UserNScore=new String[2][500];
    /**
     * Last final score as a string, used to find its rank after sorting.
     */
    String auxPuntaje="";
    int ApagadoInc=1, ApagadoRef=1;
    /**
     * vv and r are the instructions page index (0 to 2) and move together; rr and c do the same
     * for the help pages (0 to 4).
     */
    int vv = 0,r = 0,rr = 0,c = 0;
    String au;
    
    /**
     * Main-menu image buttons, placed on the main surface.
     */
    GImageButton imgButton1;
    GImageButton imgButton2;
    GImageButton ayuda;
    GWindow Simu;
    GCustomSlider frec_sl;
    GCustomSlider lon_sl;
    GCustomSlider amp_sl;
    GImageToggleButton mostIncid;
    GImageToggleButton mostRefle;
    GImageButton menuuu;
    /**
     * pau and despau sit at the same spot; the pause handlers swap which one is visible.
     */
    GImageButton pau;
    GImageButton reset;
    GImageButton despau;
    GWindow Instru;
    GImageButton der;
    GImageButton izq;
    GImageButton b_jugar;
    GWindow Juego;
    GButton DecTension;
    GLabel label1;
    GTextArea t_tens;
    GButton b_tens;
    GButton IncTension;
    GLabel label2;
    GButton DecNiu;
    GLabel label3;
    GTextArea t_niu;
    GButton b_niu;
    GButton IncNiu;
    GLabel label4;
    GButton DecAmpl;
    GLabel label5;
    GTextArea t_amp;
    GButton b_amp;
    GButton IncAmpl;
    GLabel label6;
    GImageButton menuu;
    GImageButton verify;
    GWindow Puntaje;
    GImageButton b_menuPuntaje;
    GImageButton b_jugarPuntaje;
    GImageButton b_ldb;
    GWindow Ayuda;
    GImageButton dere;
    GImageButton izqui;
    GImageButton menub;
    GWindow Modos;
    GImageButton norma;
    GImageButton simu;
    GWindow Normales;
    GImageButton normal2menu;
    GCustomSlider armo_sl;
    GCustomSlider tens_sl_2;
    /**
     * Created at one spot, like pau_norm; their handlers swap visibility between the two.
     */
    GImageButton despau_norm;
    GImageButton pau_norm;
    GCustomSlider dens_sl_2;
    GCustomSlider amp_sl_2;
    GWindow UserGUI;
    GTextField username;
    GImageButton agUser;
    GWindow Leaderboard;
    GImageButton b_menu;

    /**
     * Order matters: setupGameWave copies x positions from cuerda, so setupSimWave must run first,
     * and createGUI needs the media loaded first. createGUI leaves every window looping, and the
     * lines below then hide and stop them, so only the main menu surface stays active.
     */
    public void setup() {
        loadMedia();
        setupSimWave();
        setupGameWave();
        setupGameVariables();
        createGUI();
        ring.play();
        Simu.setVisible(false);
        Instru.setVisible(false);
        Juego.setVisible(false);
        Puntaje.setVisible(false);
        Ayuda.setVisible(false);
        Modos.setVisible(false);
        Normales.setVisible(false);
        UserGUI.setVisible(false);
        Leaderboard.setVisible(false);
        Simu.noLoop(); Instru.noLoop();Juego.noLoop();Puntaje.noLoop();Ayuda.noLoop();Modos.noLoop();Normales.noLoop();UserGUI.noLoop();Leaderboard.noLoop();
        // Seeds three preset entries, then fills slots 3 to 499 with placeholder names and score
        // "0". Every slot then parses as an integer when the leaderboard is sorted.
        UserNScore[0][0]="Onda_Alfa"; UserNScore[1][0]="1500";
        UserNScore[0][1]="Onda_Beta"; UserNScore[1][1]="1250";
        UserNScore[0][2]="Onda_Gamma"; UserNScore[1][2]="2";
        for (int i=3; i<500;i++){
            UserNScore[0][i]="Jugador No."+(i+1);
            UserNScore[1][i]="0"; 
        }
    }

    /**
     * Runs on the main applet every frame, even while its surface is hidden. It advances the
     * animations, steps the free-simulation physics or the game waves, and leaves drawing to each
     * window's own handler.
     */
    public synchronized void draw() {
        indice();
        // The menu animation is drawn every frame even while another window covers the menu.
        image(gif_menu[menuindex], 0, 0);
        
        if (Simu.isVisible()) {
            // currentTime changes only while Simu is visible. On the first frame after Simu opens,
            // the gap since it last ran is consumed in steps: a 5000 ms gap gives 300 steps.
            float deltaTime = getFrameTime(currentTime);
            currentTime = millis();
            // Each frame's elapsed milliseconds are consumed in chunks of at most max_dt, with one
            // oscillate+refresh per chunk. A 40 ms frame runs 3 steps (40, 23.3, 6.7 ms left). The
            // chunk length itself is not passed to the step. While the window is paused no step runs.
            while (deltaTime > 0 && Simu.isLooping()) {
                float time_step = min(deltaTime, max_dt);
                oscilateSim(sim_speed);
                refresh();
                deltaTime -= time_step;

            }
            // Returns early, so the game branch never runs while the simulation window is showing.
            return;
        }
        if (Juego.isVisible()) {
            // Only computes the game strings; Juego_draw paints them.
            gameWaveRefresh();
            gameWaveSimulada();
        }

    }

    /**
     * Allocates new arrays on each call, so a reset discards all motion and every y starts at 0.
     */
    public void setupSimWave() {
        cuerda = new int[pMax][2];
        inY = new int[pMax];
        reY = new int[pMax];
        cuerdaC=new int[pMax];
        cuerda[0] = new int[] {
            xInicial, 0
        };
        // Point 0's y is 0 here, so cuerdaC and inY start flat.
        cuerdaC[0] = cuerda[0][1];
        inY[0] = 0;
        // Points are spaced pointRadius apart from xInicial. It is set back to 20, as the game
        // changes it with the density, so point i sits at 100+20·i, and the last (i 64) at 1380.
        pointRadius = 20;
        for (int i = 1; i < pMax; i++) {
            int previousX = cuerda[i-1][0];
            cuerda[i] = new int[] {
                previousX + pointRadius, 0
            };
            cuerdaC[i] = cuerda[0][1];
            inY[i] = 0;
        }
    }
    // Game Wave
    public void setupGameWave() {
        // Takes x positions from cuerda, so it depends on setupSimWave having run. With
        // pointRadius 20, point i gets the same x as cuerda[i], for example 100 + 20 = 120 for i =
        // 1. Only point 0 starts at mid-height; gameWaveSimulada overwrites the other y values
        // each frame.
        cuerdaS = new int[pMax][2];
        cuerdaS[0] = new int[] {
            xInicial, height/2
        };
        for (int i = 1; i < pMax; i++) {
            int previousX = cuerda[i-1][0];
            cuerdaS[i] = new int[] {
                previousX + pointRadius, 0
            };
        }
    }
    //Simulacion Parametros
    public void setupSimVariables() {frec = 0;amp = 0;lon = 1;amp_sl.setValue(1.0f);frec_sl.setValue(1.0f);lon_sl.setValue(1.0f); }
    /**
     * Copies the harmonics sliders' current values into the shared fields, so the view starts from
     * what the sliders show.
     */
    public void setupNormalesVariables(){armo = armo_sl.getValueI();tens = tens_sl_2.getValueF();niu = dens_sl_2.getValueF();amp = amp_sl_2.getValueF();}
    //Juego parametros
    public void setupGameVariables() {
        // new Timer(10) sets Time to 10. The target density is a whole number 20–69 divided by
        // 100, giving 0.20–0.69; tension is 7–34; amplitude is 4–8 times 10, giving 40–80. The
        // player's starting values match the text areas that limpiar resets.
        startTimer = new Timer(10.f);puntaje = 0;pointRadius = 20;
        niuS = (int) random(20.0f, 70.0f);niuS = niuS / 100;frecS = 1.5f;tensS = (int) random(7.0f, 35.0f);ampS = (int) random(4.f, 9.f) * 10;
        cpfinal=0;niu=0.3f;frec=1.5f;tens=1.f;amp=5.0f;lon=50; pointRadiusS= calcRadius(niuS);
    }
    //Funciones_Wave_Ondas_Estacionarias
    public void refresh() {
        float vel = 1.f;
        float dt = 1.f;
        float dx = dt * vel;
        float aceleracion = 1.f/(damp * dt / 2.0f + 1.f);
        float C = vel * (dt/dx);
        float Csq = C * C;
        // Makes the previous level at the driven end follow the current drive value.
        inY[0]=cuerda[0][1];
        cuerda[lon-1][1] = 0;
        cuerdaC[lon-1] = 0;
        // Only interior points are computed; the two ends come from the driver and the fixed zero.
        // Results are cast to int, so each step truncates toward zero.
        for (int i = 1; i < lon-1; i++) 
        reY[i] = (int)(aceleracion * ((damp * dt / 2.0f - 1.f) * inY[i] + 
                              2.f * (1.f - Csq) * cuerdaC[i] + Csq * (cuerdaC[i+1] + cuerdaC[i-1])));
        // Rotates the three arrays instead of copying them: previous takes current, current takes
        // the new level, and the old previous array becomes the scratch reY. The scratch entry at
        // lon−1 is carried over, and the far end is zeroed again in both the previous and current
        // levels.
        int oldNext = reY[lon-1];
        int[] old = inY;
        inY = cuerdaC;
        cuerdaC = reY;
        reY = old;
        inY[lon-1]=0; cuerdaC[lon-1]=0;
        reY[lon-1]=oldNext;
        // Publishes the current level into cuerda for drawing.
        for (int i = 0; i < lon; i++) cuerda[i][1] = cuerdaC[i];
    }

    /**
     * Moves the phase forward by 2π·frec·sim_speed degrees per step. With frec 1 and speed 1, that
     * is about 6.28° per step, so a full cycle takes about 57 steps, just under a second at 60
     * steps per second. Setting both cuerda[0] and cuerdaC[0] makes refresh see the drive as the
     * current left neighbour.
     */
    public void oscilateSim(float sim_speed) {
        frecang = TWO_PI * this.frec;
        int onInc = (int) (this.amp * Math.sin(Math.toRadians(theta)));
        theta += frecang * sim_speed;
        cuerda[0][1] = onInc;
        cuerdaC[0] = onInc;

    }

    /**
     * Milliseconds since the given moment; the caller passes the previous frame's time.
     */
    public float getFrameTime(float currentTime) {
        return millis() - currentTime;
    }
    //DATOS DE SIMULACION
    public void dataScreen(GWindow window) {
        window.image(pantalla, 1050, 245);
        PFont f = createFont("Georgia", 16);
        window.textFont(f);
        window.textSize(16);
        String s = "         Lambda:\n        λ(m): " + df.format(lamb);
        window.text(s, 1085, 320);
        String a = " Vel. Propagacion:\n        v(m/s): " + df.format(vel);
        window.text(a, 1085, 370);
    }
    //FUNCION DE DIBUJO
    public void drawSim(GWindow window) {
        strokeWeight(2);
        for (int i = 0; i < lon; i++) {
            int[] punto = cuerda[i];
            if (i > 0) {
                int[] previous = cuerda[i-1];
                window.fill(255);
                window.line(punto[0], punto[1] + height/2, previous[0], previous[1] + height/2);
            }
            window.fill(255, 0, 0);
            window.ellipse(punto[0], inY[i] + (height/2), (pointRadius - 5) * mostInci, (pointRadius - 5)* mostInci);
            window.fill(0, 0, 255);
            window.ellipse(punto[0], reY[i] + (height/2), (pointRadius - 5) * mostRefl, (pointRadius - 5)* mostRefl);
            window.fill(255);
            window.ellipse(punto[0], punto[1] + height/2, pointRadius, pointRadius);
            // Places the hand at the x of point lon, the first point past the active ones, which
            // requires lon < pMax.
            window.image(mano, cuerda[lon][0] - 15, (height/2) - 110);
        }
        // The pointing hand follows the driven end's height.
        window.image(manoindice, 28, cuerda[0][1] + 7 + height/2);
        
        strokeWeight(10);
    }
    /**
     * Draws the same way as drawSim, but straight into Normales and without the pointing hand.
     */
    public void drawNorm() {
        strokeWeight(2);
        for (int i = 0; i < lon; i++) {
            int[] punto = cuerda[i];
            if (i > 0) {
                int[] previous = cuerda[i-1];
                Normales.fill(255);
                Normales.line(punto[0], punto[1] + height/2, previous[0], previous[1] + height/2);
            }
            Normales.fill(255, 0, 0);
            Normales.ellipse(punto[0], inY[i] + (height/2), (pointRadius - 5) * mostInci, (pointRadius - 5)* mostInci);
            Normales.fill(0, 0, 255);
            Normales.ellipse(punto[0], reY[i] + (height/2), (pointRadius - 5) * mostRefl, (pointRadius - 5)* mostRefl);
            Normales.fill(255);
            Normales.ellipse(punto[0], punto[1] + height/2, pointRadius, pointRadius);
            Normales.image(mano, cuerda[lon][0] - 15, (height/2) - 110);
        }
        
        strokeWeight(10);
    }
    //FUNCION PARA CALCULAR PUNTAJE DE LOS NUMERITOS
    public int calcpunt(int aux, Boolean ampli) {
        int sum=0;val_timep=0;
        if (aux >=0 && aux<=20) {
            if (aux==0 ){
                if  (ampli) sum += 20 ;
                else {
                    sum += 150;
                    val_timep+=5;
                    // Once Time is 31 or more, the bonus is replaced by the whole seconds left
                    // below 40: Time 38.2 gives 1, so Time ends at 39.2.
                    limiteTiempo();
                }
            } else if (aux>0 && aux<6) {
                if  (ampli) sum += 15 ;
                else {
                    sum += 90 + aux * 10;
                    val_timep+=3;
                    limiteTiempo();
                }
            } else if (aux>=6 && aux<11) {
                if  (ampli) sum += 10 ;
                else {
                    sum += 75;
                    val_timep+=2;
                    limiteTiempo();
                }
            } else if (aux>=11 && aux<16) {
                if  (ampli) sum += 5 ;
                else {
                    sum += 25;
                    val_timep+=1;
                    limiteTiempo();
                }
            } else if (aux>=16){
                if  (!ampli){
                sum += 10; }
            }
            // val_timep is this call's bonus only; suma adds up the bonuses shown in the popup
            // until it clears.
            suma += val_timep; 
            // Adds the bonus straight to the game clock.
            Time+=val_timep;
            int dec;
            // (int) random(0,3) yields 0, 1 or 2, and each tier picks a new target band.
            dec=(int) random(0,3);  
            switch (dec){
                case 0:
                    // Dense targets: density 0.50–0.69, tension 5–14, and amplitude always 50,
                    // since (int) random(5,6) is 5.
                    niuS = (int) random(50.0f, 70.0f);niuS = niuS / 100;tensS = (int) random(5.f,15.f);ampS = (int) random(5.f, 6.f) * 10;break;
                case 1:
                    // Light targets: density 0.20–0.34, tension 15–24, amplitude 70 or 80.
                    niuS = (int) random(20.0f, 35.0f);niuS = niuS / 100;tensS = (int) random(15.f, 25.f);ampS = (int) random(7.f, 9.f) * 10;break;   
                case 2:
                    // Middle targets: density 0.35–0.49, tension 25–34, amplitude 60 or 70.
                    niuS = (int) random(35.0f, 50.0f);niuS = niuS / 100;tensS = (int) random(25.f, 35.f);ampS = (int) random(6.f, 8.f) * 10;break;
            } 
            // Target circles are sized from the new density.
            pointRadiusS= calcRadius(niuS);
        }

        return sum;
    }
    /**
     * Works in truncated hundredths, giving 2 px less for each 0.10 more density: 0.45 → 45 → 18,
     * and 0.05 → 26. Values below 0 or above 75 hundredths fall through and give 0.
     */
    public int calcRadius(double dens) {
        int aux;
        int radio=0;
        aux=(int)(dens*100);
        if (aux>=0 && aux<10) radio = 26;
        else if (aux>=10 && aux<20) radio = 24;
        else if (aux>=20 && aux<30) radio = 22;
        else if (aux>=30 && aux<40) radio = 20;
        else if (aux>=40 && aux<50) radio = 18;
        else if (aux>=50 && aux<60) radio = 16;
        else if (aux>=60 && aux<=75) radio = 14;
        return radio;
    }

    public void gameWaveSimulada() {
        // v = √(T/μ), λ = v/f, k = 2π/λ, ω = v·k. For tension 20 and density 0.25: v ≈ 8.94, λ ≈
        // 5.96, k ≈ 1.05 and ω ≈ 9.42.
        velS = sqrt(tensS/niuS);
        lamS = velS/frecS;
        kS = TWO_PI/lamS;
        frecangS = velS * kS;
        // Standing wave A·sin(k·x)·sin(ω·frame), with both arguments read as degrees, so its speed
        // depends on the frame count rather than on real time. Point i takes the x of point
        // lon−1−i, which puts the node at x offset 0 on the last point.
        for (int i = 0; i < lon; i++) {
            int onda = (int) (ampS * Math.sin (Math.toRadians(kS * (cuerdaS[lon-1-i][0] - xInicial))) * Math.sin(
                Math.toRadians(frecangS * frameCount)));
            cuerdaS[i][1] = onda + height/2;
        }
    }

    /**
     * Applies the same formula as gameWaveSimulada to the player's tension, density and amplitude,
     * always at the target's frequency, so only those three can differ. It sets vel and lamb,
     * which gameDrawGUI shows and verii compares.
     */
    public void gameWaveRefresh() { // Parametros jugador
        
        frec = frecS;
        vel = sqrt(tens/niu);
        lamb = vel/frec;
        k = TWO_PI/lamb;
        frecang = vel * k;
        for (int i = 0; i < lon; i++) {
            int onda = (int) (amp * Math.sin (Math.toRadians(k * (cuerda[lon - i -1][0] - xInicial))) * Math.sin(
                Math.toRadians(frecang * frameCount)));
            cuerda[i][1] = onda + height/2;
        }
        
    }

    public void gameDrawGUI() {
        // Takes 0.5/frameRate off Time each frame, about half a game second per real second, so
        // the starting 10 lasts about 20 real seconds.
        startTimer.countDown();
        // At zero the final score goes into slot pI and the results window opens. countUp backs
        // out this frame's step, and the rest of this frame is still drawn.
        if (Time<=0) {
            this.UserNScore[1][pI]= String.valueOf(puntaje);
            this.auxPuntaje=String.valueOf(puntaje);
            startTimer.countUp();
            Juego.noLoop();
            Juego.setVisible(false);
            Puntaje.setVisible(true);
            Puntaje.loop();
        }
        Juego.image(frecConst, 0, 0);
        Juego.image(manoindice, 28, cuerda[0][1] + 7);
        // Conjunto de simulacion
        PFont f = createFont("Calibri Bold", 16);
        Juego.textFont(f);
        Juego.textSize(16);
        // The target's speed and wavelength go in one column and the player's in the other.
        String s = "" + df.format(velS);
        Juego.text(s, 220, 145);
        String a = "" + df.format(lamS);
        Juego.text(a, 220, 170);
        // Parametros Cuerda
        String d = "" + df.format(vel);
        Juego.text(d, 430, 145);
        String e = "" + df.format(lamb);
        Juego.text(e, 430, 170);
        // Puntaje
        Juego.textSize(40);
        String pun = "" + dfP.format(puntaje);
        Juego.text(pun, 1070, 120);
        // After a verify, the popup shows the last gain and the time bonus until Time2 falls to 0.
        // That is about 6 real seconds from 3, at 0.5/frameRate per frame. The popup is then
        // painted over in the background colour and suma is cleared.
        if (b == 1) {
            startTimerPuntaje.countDownP();
            Juego.text("+" + aux, 1070, 170);
            Juego.text("+" + suma, 835, 170);
            if (startTimerPuntaje.getTime() <= 0) {
                suma=0; 
                val_timep=0;
                Juego.fill(31, 69, 40);
                Juego.noStroke();
                Juego.rect(1070, 140, 100, 32);
                Juego.rect(835, 140, 70, 32);
                Juego.fill(255);
                startTimerPuntaje.countUpP();
            }
        }
        // Time in truncated hundredths. The alarm sounds only on frames where this equals one of
        // the listed values exactly, which is when 1, 3, 5, 7, 9 or 11 seconds remain.
        auxtimeI=(int)(Time*100);
        switch ((int) Time) {
            case (0):
            case (2):
            case (4):
            case (6):
            case (8):
            case (10):
                Juego.fill(255, 0, 0);
                break;
        } 
        switch (auxtimeI) {
            case (100):
            case (300):
            case (500):
            case (700):
            case (900):
            case (1100):
                alarm.trigger();
                break;
        } 
        String st = "" + dfT.format((startTimer.getTime()));
        Juego.text(st, 835, 120);
        Juego.fill(255);

    }
    //Dibujo de la cuerda del jugador y de la cuerda simulada
    public void gameWavesDraw() {
        pointRadius = calcRadius(niu);
        strokeWeight(2);
        for (int i = 0; i < lon; i++) {
            int[] punto = cuerda[i];
            int[] puntoS = cuerdaS[i];
            if (i > 0) {
                int[] previous = cuerda[i-1];
                int[] previouS = cuerdaS[i-1];
                Juego.stroke(243, 159, 90);
                Juego.line(puntoS[0], puntoS[1], previouS[0], previouS[1]);
                Juego.stroke(255);
                Juego.line(punto[0], punto[1], previous[0], previous[1]);
                Juego.stroke(0);
            }
            Juego.fill(144, 144, 144);
            Juego.ellipse(puntoS[0], puntoS[1], pointRadiusS , pointRadiusS);
            Juego.fill(255);
            Juego.ellipse(punto[0], punto[1], pointRadius, pointRadius);
        }
        strokeWeight(10);
    }

    /**
     * setupGameVariables resets the clock, the score, lon and a new target. The arrays are then
     * rebuilt with the sim setup before the game setup, which copies x positions from them.
     */
    public void jugar() {
        setupGameVariables();
        setupSimWave();
        setupGameWave();
        startTimer.countDown();
        Juego.loop();
        Juego.setVisible(true);
    }

    /**
     * Holds no value of its own: the constructor and every method work on the outer Time, so every
     * Timer instance shares one clock.
     */
    class Timer {
        Timer(float set) {
            Time = set;
        }

        public float getTime() {
            return Time;
        }

        public void setTime(float set) {
            Time = set;
        }

        public void countUp() {
            Time += 0.5f / frameRate;
        }

        public void countDown() {
            Time -= 0.5f / frameRate;
        }

        public void countSum5() {
            Time += 5;
        }

        public void countSum4() {
            Time += 4;
        }

        public void countSum3() {
            Time += 3;
        }

        public void countSum2() {
            Time += 2;
        }
    }

    /**
     * Works on the outer Time2 the same way; used only for the score popup.
     */
    class TimerPuntaje {
        TimerPuntaje(float set) {
            Time2 = set;
        }

        public float getTime() {
            return Time2;
        }

        public void countUpP() {
            Time2 += 0.5f / frameRate;
        }

        public void countDownP() {
            Time2 -= 0.5f / frameRate;
        }
    }

    /**
     * Advances every animation index once every 8 frames. It is also called from help_draw1, but
     * all calls share p, so bor is 0 right after an advance and extra calls in the same frame do
     * nothing. gif_niu reuses pumindex, since both have 5 frames.
     */
    public void indice() {
        bor=frameCount-p;
        if(bor>=8){
            p=frameCount;
            pumindex = (pumindex + 1) % gif_frec_2.length;
            ampindex = (ampindex + 1) % gif_amp.length;
            tensindex = (tensindex + 1) % gif_tens.length;
            menuindex = (menuindex + 1) % gif_menu.length;
        }
        
    }
    /**
     * Must run before anything that plays sound or draws images. loadSample's second argument is
     * the buffer size. Frame files are numbered from 0, to match the array indices.
     */
    public void loadMedia() {
        minim=new Minim(this);
        player = minim.loadFile("conteo_puntaje.wav");
        bombo=minim.loadSample("BD.mp3",512);
        btn=minim.loadSample("boton.wav",250);
        btn2=minim.loadSample("boton2.wav",250);
        ring=minim.loadFile("ring.wav");
        verifi=minim.loadSample("verifie.wav");
        alarm=minim.loadSample("sonidoalarm.wav");
        frecConst = loadImage("frecConst.png");
        fondo = loadImage("Ondas.png");
        mano = loadImage("mano.png");
        manoindice = loadImage("manoindice.png");
        pantalla = loadImage("pantalla.png");
        menu= loadImage("menu.png");
        CSJ1= loadImage("CSJ1.png");
        CSJ2= loadImage("CSJ2.png");
        CSJ3= loadImage("CSJ3.png");
        pun= loadImage("puntaje.png");
        rod= loadImage("lambda.png");
        mod= loadImage("modos.png");
        fondo_armo=loadImage("fondo_armonico.png");
        userGUI = loadImage("user.png");
        ldb = loadImage("leaderboard.png");
        for (pum=0; pum<5; pum++){
            gif_frec_1[pum]=loadImage("ayudaf"+pum+".png");
            gif_frec_2[pum]=loadImage("ayudafrec"+pum+".png");
            gif_niu[pum]=loadImage("ayudad"+pum+".png");
        }
        for (pum=0; pum<14; pum++){
            gif_amp[pum]=loadImage("ayudaA"+pum+".png");
        }
        for (pum=0; pum<8; pum++){
            gif_tens[pum]=loadImage("ayudat"+pum+".png");
        }
        for (pum=0; pum<6; pum++){
            gif_menu[pum]=loadImage("menu"+pum+".png");
        }
    }
    /**
     * Paints over the popup area in the game's background colour and puts the starting values back
     * into the text areas; the fields themselves are reset later by jugar.
     */
    public void limpiar(){
        Juego.noStroke();
        Juego.fill(31, 69, 40);
        Juego.rect(1070, 140, 100, 32);
        Juego.rect(835, 140, 70, 32);
        t_amp.setText("5.0");
        t_niu.setText("0.3");
        t_tens.setText("1.0");
    }
    /**
     * Called from calcpunt only after val_timep has been set; only replaces it when Time is at 31
     * or more.
     */
    public void limiteTiempo(){
        if(Time>=31){
            val_timep = (int)(40-Time);
        }
    }
    //animacion
    public void NormalWaveRefresh() {
        lon=40;
        vel =sqrt(tens/niu);lamb=(2*lon)/(float)armo;frec=vel/lamb; k=(3*(TWO_PI/lamb)); frecang=(TWO_PI*frec);
        for (int i = 0; i < lon; i++) {
          double onInc= amp * Math.sin (Math.toRadians( k * (cuerda[i][0] - xInicial) + frecang * millis()));
          inY[lon - i - 1] =(int)(onInc);
          double onRef= amp * Math.sin (Math.toRadians( k * (cuerda[i][0] - xInicial) - frecang * millis()));
          reY[lon - i - 1] = (int)(onRef);
          int onda=(int)(onInc + onRef);
          cuerda[i][1] = onda;     
        }
    }
    //Puntajes
    public void leaderboard(){
        PFont f = createFont("Calibri Bold", 50);
        Leaderboard.textFont(f);
        Leaderboard.textSize(50);
        String top1 = UserNScore[0][0];
        String top2 = UserNScore[0][1];
        String top3 = UserNScore[0][2];
        String top_pI = UserNScore[0][pI];
        String top_pos = UserNScore[0][pos];

        String p1 = UserNScore[1][0];
        String p2 = UserNScore[1][1];
        String p3 = UserNScore[1][2];
        String p_pI = UserNScore[1][pI];
        String p_pos= UserNScore[1][pos];
        Leaderboard.text("1. "+top1, 340, 267);
        Leaderboard.text("2. "+top2, 340, 353);
        Leaderboard.text("3. "+top3, 340, 437);
        Leaderboard.text(pI+1+". "+top_pI, 340, 540);

        Leaderboard.text(""+p1, 800, 267);
        Leaderboard.text(""+p2, 800, 353);
        Leaderboard.text(""+p3, 800, 437);
        Leaderboard.text(""+p_pI, 800, 540);

        PFont s = createFont("Calibri Bold", 24);
        
        Leaderboard.textFont(s);
        Leaderboard.textSize(24);
        Leaderboard.text(""+(pos+1)+". "+top_pos, 1040, 630);
        Leaderboard.text(""+p_pos, 1040,  680);
    }
    public int calcTime(int aux){
        return aux;
    }
    //Programacion CSJ
    public void bsim_click(GImageButton source, GEvent event) { //_CODE_:imgButton1:31757:
        bombo.trigger();
        getSurface().setVisible(false);
        Modos.setVisible(true);
        Modos.loop();
    } 
    //_CODE_:imgButton1:31757:
    public void bplay_click(GImageButton source, GEvent event) { //_CODE_:imgButton2:584505:
        bombo.trigger();
        getSurface().setVisible(false);
        UserGUI.loop();
        UserGUI.setVisible(true);
    } 
    //_CODE_:imgButton2:584505:
    public void ayuda_click1(GImageButton source, GEvent event) { //_CODE_:ayuda:690334:
        bombo.trigger();
        getSurface().setVisible(false);
        Ayuda.loop();
        Ayuda.setVisible(true);
    } //_CODE_:ayuda:690334:
    
    /**
     * Only draws; the physics steps run in the main draw while Simu is visible.
     */
    public synchronized void simu_draw(PApplet appc, GWinData data) { //_CODE_:Simu:820120:
        if (Simu.isVisible()){
            Simu.image(fondo, 0, 0);
            drawSim(Simu);
        }
        
    } //_CODE_:Simu:820120:
    /**
     * The slider handlers write the shared fields that oscilateSim and refresh read on the next
     * step.
     */
    public void frecuencia_sl(GCustomSlider source, GEvent event) {
        frec=frec_sl.getValueF();
    }
    public void longitud_sl(GCustomSlider source, GEvent event) {
        // The slider range is 3 to 40, which keeps cuerda[lon] inside the 65 allocated points.
        lon=lon_sl.getValueI();
    }
    public void amplitud_sl(GCustomSlider source, GEvent event) {
        amp=amp_sl.getValueF();
    }
    public void mostInc(GImageToggleButton source, GEvent event) { //_CODE_:mostIncid:968081:
        btn2.trigger();
        // Toggles between 1 and 0; drawSim multiplies the red marker size by this.
        if (mostInci==1) mostInci=0; else mostInci=1;
    } 
    //_CODE_:mostIncid:968081:
    public void mostRefe(GImageToggleButton source, GEvent event) { //_CODE_:mostRefle:970570:
        btn2.trigger();
        if (mostRefl==1) mostRefl=0; else mostRefl=1;
    } //_CODE_:mostRefle:970570:
    public void simu_to_menu(GImageButton source, GEvent event) { //_CODE_:menuuu:864123:
        bombo.trigger();
        // Sets the main applet's frame rate back to 60.
        frameRate(60);
        getSurface().setVisible(true);
        Simu.setVisible(false);
        Simu.noLoop();
    } //_CODE_:menuuu:864123:
    /**
     * Stopping Simu's loop also stops the physics, because draw's step loop checks isLooping.
     * currentTime keeps updating while paused, so resuming does not catch up the paused time.
     */
    public void pausa_simu(GImageButton source, GEvent event) {
        btn2.trigger();
        Simu.noLoop();
        despau.setVisible(true);
        pau.setVisible(false);
    }
    public void b_reset_sim(GImageButton source, GEvent event) { //_CODE_:reset:562626:
        btn2.trigger();
        // Restarts the driver at phase 0 with a flat string; frec, amp and lon are kept.
        theta=0;
        setupSimWave();
    } //_CODE_:reset:562626:
    public void despau_simu(GImageButton source, GEvent event) { //_CODE_:despau:833621:
        btn2.trigger();
        Simu.loop();
        despau.setVisible(false);
        pau.setVisible(true);
    } //_CODE_:despau:833621:
    /**
     * Shows page vv (0 to 2) and shows or hides the arrows from r, which moves with vv. A
     * NullPointerException is swallowed and ends that frame's drawing.
     */
    public synchronized void Instru_draw(PApplet appc, GWinData data) { //_CODE_:Instru:501062:
        try{
        Instru.image(CSJ1, 0, 0);
        b_jugar.setVisible(true);
        if(r==0) izq.setVisible(false);
        
        if(vv==1){
            Instru.image(CSJ2, 0, 0);
            der.setVisible(true);
            if (r==1||r==2) izq.setVisible(true);
        } if(vv==2){
            Instru.image(CSJ3, 0, 0);
            if (r==1||r==2) izq.setVisible(true);
            if(r==2) der.setVisible(false);
        } if(vv==0) {
            Instru.image(CSJ1, 0, 0);
            izq.setVisible(false);
            der.setVisible(true);
        }}catch(NullPointerException e){
        }
    } //_CODE_:Instru:501062:
    public void derecha(GImageButton source, GEvent event) { //_CODE_:der:367229:
        bombo.trigger();
        // vv and r move together. Their range is kept only by hiding the arrows at the first and
        // last page.
        vv+=1;
        r+=1;
    } //_CODE_:der:367229:
    public void izquierda(GImageButton source, GEvent event) { //_CODE_:izq:637619:
        bombo.trigger();
        vv-=1;
        r-=1;
    } //_CODE_:izq:637619:
    /**
     * Leaves the instructions and starts a new game.
     */
    public void gameplay_click1(GImageButton source, GEvent event) { //_CODE_:b_jugar:375017:
        bombo.trigger();
        Instru.setVisible(false);
        Instru.noLoop();
        jugar();
        
    } //_CODE_:b_jugar:375017:
    /**
     * Draws the HUD before the strings. gameDrawGUI may switch to the results window during this
     * frame.
     */
    public synchronized void Juego_draw(PApplet appc, GWinData data) { //_CODE_:Juego:236761:
        Juego.background(230);
        gameDrawGUI();
        gameWavesDraw();
    } //_CODE_:Juego:236761:
    public void DTension(GButton source, GEvent event) { 
        btn.trigger();
        // Steps down by 1 while above 1, so tension never goes below 1.
        if (tens>1)tens-=1;
        t_tens.setText(""+tens);
    } 

    public void textarea1_change1(GTextArea source, GEvent event) { //_CODE_:t_tens:224547:
        
    } //_CODE_:t_tens:224547:
    /**
     * Accepts whole numbers 1 to 35. Text such as "5.5" fails integer parsing and shows "Error",
     * as do out-of-range values.
     */
    public void btens(GButton source, GEvent event) { //_CODE_:b_tens:784472:
        int val;
        try{
        val=Integer.valueOf(t_tens.getText());
        if(val<=35 && val>=1) {
            tens=val;
            t_tens.setText(""+tens);
        }else{
            t_tens.setText("Error");
        }}catch(Exception e){
            t_tens.setText("Error");
        }
    } //_CODE_:b_tens:784472:
    public void ITension(GButton source, GEvent event) { 
        btn.trigger();
        // Steps up by 1 while below 35.
        if (tens<35)tens+=1;
        t_tens.setText(""+tens);
    }
    public void DNiu(GButton source, GEvent event) { //_CODE_:DecNiu:854407:
        btn.trigger();
            // niu is handled in truncated hundredths. For example, 0.30 becomes 30, then 28, then
            // 0.28. It only steps down while above 0.02, so it never reaches 0.
            niu=(int)(niu*100);
        if (niu>2)niu-=2;
        niu/=100;
        t_niu.setText(""+niu);
        pointRadius= calcRadius(niu);
    } 

    public void textarea1_change2(GTextArea source, GEvent event) { //_CODE_:t_niu:217745:
        
    } //_CODE_:t_niu:217745:
    /**
     * Does not update pointRadius; gameWavesDraw recalculates it from niu every frame.
     */
    public void bniu(GButton source, GEvent event) { //_CODE_:b_niu:315233:
        float val;
        try{
            val=Float.valueOf(t_niu.getText());
        // Accepts densities above 0 up to 0.71 inclusive.
        if(val<=0 || val>0.71f) {
            t_niu.setText("Error");
        }
        else{
            niu=val;
            
            t_niu.setText(""+niu);
        }}catch(Exception e){
            t_niu.setText("Error");
        }
    } //_CODE_:b_niu:315233:
    
    public void INiu(GButton source, GEvent event) { //_CODE_:IncNiu:597086:
        btn.trigger();
            // Same hundredths handling as DNiu, adding 0.05 while below 0.71, so 0.65 → 0.70 →
            // 0.75, where it stops.
            niu=(int)(niu*100);
        if (niu<71)niu+=5;
        niu/=100;
        t_niu.setText(""+niu);
        pointRadius= calcRadius(niu);
    } //_CODE_:IncNiu:597086:
    public void DAmpl(GButton source, GEvent event) {
        btn.trigger();
        // Steps down by 1 while above 1.
        if (amp>1)amp-=1;
        t_amp.setText(""+amp);
    } 

    public void textarea1_change3(GTextArea source, GEvent event) { //_CODE_:t_amp:224547:
        
    } //_CODE_:t_amp:224547:
    /**
     * Accepts whole numbers 1 to 100; anything else, including decimals, shows "Error".
     */
    public void bamp(GButton source, GEvent event) { //_CODE_:b_amp:315233:
        int val;
        try{
        val=Integer.valueOf(t_amp.getText());
        if(val>100 || val<1) {
            t_amp.setText("Error");
        }
        else{
            amp=val;
            t_amp.setText(""+amp);
        }}catch(Exception e){t_amp.setText("Error");}
    } 
    //_CODE_:b_amp:315233:
    public void IAmp(GButton source, GEvent event) {
        btn.trigger();
        // Adds 5 while amp is below 100.
        if (amp<100)amp+=5;
        t_amp.setText(""+amp);
    }
    public void jugar_to_menu(GImageButton source, GEvent event) {
        bombo.trigger();
        limpiar();
        getSurface().setVisible(true);
        Juego.setVisible(false);
        Juego.noLoop();
    }
    /**
     * Errors are in hundredths for speed and wavelength and whole units for amplitude, truncated
     * before abs. Target speed 8.94 against 8.80 gives 14, which earns 25 points and 1 s;
     * amplitude 60 against 55 gives 5, which earns 15. Each in-range calcpunt call draws a new
     * target, so the next verify compares against it.
     */
    public void verii(GImageButton source, GEvent event) {
        startTimerPuntaje = new TimerPuntaje(3.f);
        verifi.trigger();
        b = 1;
        int I_vel, I_lamb, I_amp;
        I_vel = (int)((velS)*100 - (vel)*100);
        I_lamb = (int)((lamS)*100 - (lamb)*100);
        I_amp = (int)((ampS - amp));
        aux = calcpunt(Math.abs(I_vel), false);
        aux += calcpunt(Math.abs(I_lamb), false);
        aux += calcpunt(Math.abs(I_amp), true);

        puntaje += aux;
    } 
    /**
     * Raises the shown score by one per frame, so 300 points take about 5 s at 60 fps, with the
     * counting sound playing until the two values match.
     */
    public synchronized void Puntaje_draw(PApplet appc, GWinData data) { //_CODE_:Puntaje:762340:
        appc.background(230);
        Puntaje.image(pun, 0, 0);
        PFont f = createFont("Calibri Bold", 16);
        Puntaje.textFont(f);

        Puntaje.textSize(64);
        if (cpfinal<puntaje) {
            cpfinal++;
            player.play();
        } else if (cpfinal == puntaje) {
            player.pause();
        }
        String puntAlcanzado = "" + dfP.format(cpfinal);
        Puntaje.text(puntAlcanzado, 600, 420);
    } //_CODE_:Puntaje:762340:
    public void punt_to_menu(GImageButton source, GEvent event) { //_CODE_:b_menuPuntaje:100410:
        // Moves to a new leaderboard slot so the next player does not overwrite this one.
        pI+=1;
        player.pause();
        bombo.trigger();
        limpiar();
        Puntaje.setVisible(false);
        Puntaje.noLoop();
        getSurface().setVisible(true);
    } //_CODE_:b_menuPuntaje:100410:
    /**
     * Starts another game without advancing pI, so the next final score is written to the same
     * slot.
     */
    public void jugarPuntaje(GImageButton source, GEvent event) { //_CODE_:b_jugarPuntaje:206395:
        bombo.trigger();
        player.pause();
        limpiar();
        Puntaje.setVisible(false);
        Puntaje.noLoop();
        jugar();
    } //_CODE_:b_jugarPuntaje:206395:
    public void pun_to_ldb(GImageButton source, GEvent event) { //_CODE_:b_ldb:323246:
        player.pause();
        bombo.trigger();
        limpiar();
        int a3;
        String b3;
        int t=0;
        int tt=1;
        // Bubble sort of slots 0..499 by score, descending, moving names with their scores. Scores
        // are stored as decimal strings and parsed on each compare.
        for(int i=0;i<499;i++){
            for(int j=0;j<499-i;j++){
                int a1=Integer.valueOf(UserNScore[1][j]);
                int a2=Integer.valueOf(UserNScore[1][j+1]);
                String b1=UserNScore[0][j];
                String b2=UserNScore[0][j+1];
                if(a1<a2){
                a3=a1;
                UserNScore[1][j]=String.valueOf(a2);
                UserNScore[1][j+1]=String.valueOf(a3);
                b3=b1;
                UserNScore[0][j]=b2;
                UserNScore[0][j+1]=b3;
                }
            }
        }
        // Sets pos to the first slot, from index 0 to 498, whose score equals the last final
        // score; if none matches, pos keeps its old value.
        while(t<499&&tt==1){
            if(Integer.parseInt(UserNScore[1][t])==Integer.parseInt(auxPuntaje)){
                pos=t;
                tt=2;
            }
            t++;
        }
        Puntaje.setVisible(false);
        Puntaje.noLoop();
        Leaderboard.setVisible(true);
        Leaderboard.loop();
    } //_CODE_:b_ldb:323246:
    /**
     * Shows help page rr (0 to 4) with its animation, and shows or hides the arrows from c, which
     * moves with rr.
     */
    public synchronized void help_draw1(PApplet appc, GWinData data) { //_CODE_:Ayuda:991358:
        Ayuda.background(230);
        if(c==0) izqui.setVisible(false);
        switch(rr){
        case (0):
            indice();
            Ayuda.image(gif_frec_1[pumindex],0,0);
            izqui.setVisible(false);
            dere.setVisible(true);
            break;
        case(1):
            dere.setVisible(true);
            if(c==1||c==2) izqui.setVisible(true);
            indice();
            Ayuda.image(gif_frec_2[pumindex],0,0);
            Ayuda.image(rod,750,20);
            break;
        case(2): 
            indice();
            Ayuda.image(gif_amp[ampindex],0,0);
            if(c==1||c==2){
                izqui.setVisible(true);
                dere.setVisible(true);} 
                break;
            case(3): 
                indice();
                Ayuda.image(gif_tens[tensindex],0,0);
                if(c==1||c==2||c==3){
                    izqui.setVisible(true);
                    dere.setVisible(true);} 
                    break;
                case(4): 
                    indice();
                    Ayuda.image(gif_niu[pumindex],0,0);
                    if(c==4){
                        izqui.setVisible(true);
                        dere.setVisible(false);
                    } 
                    break;
                }
        } //_CODE_:Ayuda:991358:
        public void derecha_click1(GImageButton source, GEvent event) { //_CODE_:dere:527374:
            bombo.trigger();
            // rr and c move together; their range is kept only by the arrow visibility in
            // help_draw1.
            rr+=1;
            c+=1;
        } //_CODE_:dere:527374:
        public void izquierda_click1(GImageButton source, GEvent event) { //_CODE_:izqui:349036:
            bombo.trigger();
            rr-=1;
            c-=1;
        } //_CODE_:izqui:349036:
        public void ayud_to_menu(GImageButton source, GEvent event) { //_CODE_:menub:804937:
            bombo.trigger();
            Ayuda.setVisible(false);
            Ayuda.noLoop();
            getSurface().setVisible(true);
        } //_CODE_:menub:804937:
        
        public synchronized void Modos_draw(PApplet appc, GWinData data) { //_CODE_:Modos:172529:
            Modos.image(mod,0,0);
        } //_CODE_:Modos:172529:
        /**
         * Starts the harmonics view from flat arrays and the sliders' current values.
         */
        public void mod_normal(GImageButton source, GEvent event) { //_CODE_:norma:827780:
            bombo.trigger();
            setupSimWave(); setupNormalesVariables();
            Modos.setVisible(false);
            Modos.noLoop();
            Normales.setVisible(true);
            Normales.loop();
        }
        /**
         * Starts the free simulation from flat arrays, a still driver and one active point.
         */
        public void frec_libre(GImageButton source, GEvent event) { //_CODE_:simu:551768:
            bombo.trigger();
            setupSimWave(); setupSimVariables();
            Modos.setVisible(false);
            Modos.noLoop();
            Simu.loop();
            Simu.setVisible(true);
        } //_CODE_:simu:551768:
        /**
         * Recomputes the standing wave each frame from the shared fields, then draws it and the
         * data panel.
         */
        public synchronized void Normales_draw(PApplet appc, GWinData data) { //_CODE_:Normales:437274:
            Normales.image(fondo_armo, 0, 0);
            Normales.image(pantalla,1050,245);
            NormalWaveRefresh();drawSim(Normales);dataScreen(Normales);
        } //_CODE_:Normales:437274:
        public void normal_to_menu(GImageButton source, GEvent event) { //_CODE_:normal2menu:885425:
            bombo.trigger();
            Normales.setVisible(false);
            Normales.noLoop();
            getSurface().setVisible(true);
        } //_CODE_:normal2menu:885425:
        
        /**
         * The harmonics slider handlers write fields that NormalWaveRefresh reads every frame.
         */
        public void armo_slider(GCustomSlider source, GEvent event) {
            armo =armo_sl.getValueI();
        }
        public void tens_slider_2(GCustomSlider source, GEvent event) {
            tens =tens_sl_2.getValueF();
        }
        public void despausa_normales(GImageButton source, GEvent event) {
            btn2.trigger();
            Normales.loop();
            pau_norm.setVisible(true);
            despau_norm.setVisible(false);
        }
        public void pausa_normales(GImageButton source, GEvent event) {
            btn2.trigger();
            Normales.noLoop();
            pau_norm.setVisible(false);
            despau_norm.setVisible(true);
        }
        public void niu_slider_2(GCustomSlider source, GEvent event) {
            niu =dens_sl_2.getValueF();
        }
        public void amp_slider_2(GCustomSlider source, GEvent event) {
            amp =amp_sl_2.getValueF();
        }
        /**
         * Reapplies the text field's font and bold style on every frame.
         */
        public synchronized void user_draw(PApplet appc, GWinData data) { //_CODE_:UserGUI:342986:
            UserGUI.image(userGUI,0,0);
            username.setFont(new Font("Calibri Bold", Font.PLAIN, 65));
            username.setTextBold();
        } //_CODE_:UserGUI:342986:
        public void adduser(GTextField source, GEvent event) { //_CODE_:username:418518:
            
        } //_CODE_:username:418518:
        /**
         * A name that is empty or only whitespace (String.isBlank) is replaced by "Jugador No. "
         * plus the slot number. Either way it is written to slot pI before the instructions open.
         */
        public void Agregar_y_Jugar(GImageButton source, GEvent event) { //_CODE_:agUser:431511:
            bombo.trigger();
            if(username.getText().isBlank()) UserNScore[0][pI]="Jugador No. "+(pI+1);
            else UserNScore[0][pI]=username.getText();
            username.setText("");
            UserGUI.setVisible(false);
            UserGUI.noLoop();
            Instru.setVisible(true);
            Instru.loop();
        } //_CODE_:agUser:431511:
        /**
         * The background is drawn first, then the texts over it.
         */
        public synchronized void leaderboard_draw(PApplet appc, GWinData data) { //_CODE_:Leaderboard:326430:
            Leaderboard.image(ldb,0,0);
            leaderboard();
        } //_CODE_:Leaderboard:326430:
        public void ldb_to_menu(GImageButton source, GEvent event) { //_CODE_:b_menu:927061:
            // Advances to a new slot, as punt_to_menu does.
            pI+=1;
            bombo.trigger();
            Leaderboard.setVisible(false);
            Leaderboard.noLoop();
            getSurface().setVisible(true);
        } //_CODE_:b_menu:927061:
    
        /**
         * Builds the menu buttons on the main surface, then each window with its draw handler, its
         * close action and its controls. G4P finds handlers by the method name passed as a string,
         * so renaming a handler method requires changing the matching string. Every window ends up
         * looping; setup then stops and hides them.
         */
        public void createGUI(){
            G4P.messagesEnabled(false);
            G4P.setGlobalColorScheme(6);
            G4P.setMouseOverEnabled(false);
            surface.setTitle("Sketch Window");
            imgButton1 = new GImageButton(this, 400, 307, 490, 78, new String[] { "simfondo.png", "simclicked.png", "sim.png" } );
            imgButton1.addEventHandler(this, "bsim_click");
            imgButton2 = new GImageButton(this, 400, 426, 490, 78, new String[] { "jugfondo.png", "jugclicked.png", "jugclicked.png" } );
            imgButton2.addEventHandler(this, "bplay_click");
            ayuda = new GImageButton(this, 400, 546, 490, 78, new String[] { "ayudoff.png", "ayudclicked.png", "ayudoff.png" } );
            ayuda.addEventHandler(this, "ayuda_click1");
            // Every window is 1280×720 at the origin, the same size as the main surface.
            Simu = GWindow.getWindow(this, "simulacion", 0, 0, 1280, 720, JAVA2D);
            Simu.noLoop();
            Simu.setActionOnClose(3841);
            Simu.addDrawHandler(this, "simu_draw");
            frec_sl = new GCustomSlider(Simu, 220, 580, 150, 60, "red_yellow18px");
            frec_sl.setShowValue(true);
            frec_sl.setShowLimits(true);
            // Arguments are the initial value, then the range: the frequency starts at 0 with a
            // range of 0 to 4.
            frec_sl.setLimits(0.0f, 0.0f, 4.0f);
            frec_sl.setShowTicks(true);
            frec_sl.setEasing(4.0f);
            frec_sl.setNumberFormat(1, 2);
            frec_sl.setLocalColorScheme(1);
            frec_sl.setOpaque(true);
            frec_sl.addEventHandler(this, "frecuencia_sl");
            lon_sl = new GCustomSlider(Simu, 580, 580, 150, 60, "red_yellow18px");
            lon_sl.setShowValue(true);
            lon_sl.setShowLimits(true);
            // Length starts at 3 and ranges from 3 to 40 points.
            lon_sl.setLimits(3, 3, 40);
            lon_sl.setShowTicks(true);
            lon_sl.setEasing(4.0f);
            lon_sl.setNumberFormat(0, 0);
            lon_sl.setLocalColorScheme(1);
            lon_sl.setOpaque(true);
            lon_sl.addEventHandler(this, "longitud_sl");
            amp_sl = new GCustomSlider(Simu, 910, 580, 150, 60, "red_yellow18px");
            amp_sl.setShowValue(true);
            amp_sl.setShowLimits(true);
            amp_sl.setLimits(0.0f, 0.0f, 100.0f);
            amp_sl.setShowTicks(true);
            amp_sl.setEasing(4.0f);
            amp_sl.setNumberFormat(1, 2);
            amp_sl.setLocalColorScheme(1);
            amp_sl.setOpaque(true);
            amp_sl.addEventHandler(this, "amplitud_sl");
            mostIncid = new GImageToggleButton(Simu, 1170, 50);
            mostIncid.addEventHandler(this, "mostInc");
            mostRefle = new GImageToggleButton(Simu, 1170, 120);
            mostRefle.addEventHandler(this, "mostRefe");
            menuuu = new GImageButton(Simu, 1132, 469, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            menuuu.addEventHandler(this, "simu_to_menu");
            pau = new GImageButton(Simu, 650, 50, 60, 60, new String[] { "pausa.png", "pausa.png", "pausa.png" } );
            pau.addEventHandler(this, "pausa_simu");
            reset = new GImageButton(Simu, 450, 50, 60, 60, new String[] { "reset.png", "reseton.png", "resetclicked.png" } );
            reset.addEventHandler(this, "b_reset_sim");
            despau = new GImageButton(Simu, 650, 50, 60, 60, new String[] { "despausa.png", "despausa.png", "despausa.png" } );
            despau.addEventHandler(this, "despau_simu");
            // The resume button starts hidden, since the simulation starts running.
            despau.setVisible(false);
            Instru = GWindow.getWindow(this, "Instrucciones", 0, 0, 1280, 720, JAVA2D);
            Instru.noLoop();
            Instru.setActionOnClose(3841);
            Instru.addDrawHandler(this, "Instru_draw");
            der = new GImageButton(Instru, 1145, 640, 100, 60, new String[] { "csjd.png", "csj_ed.png", "csj_clickd.png" } );
            der.addEventHandler(this, "derecha");
            izq = new GImageButton(Instru, 24, 640, 100, 60, new String[] { "csjiz.png", "csj_eiz.png", "csj_clickiz.png" } );
            izq.addEventHandler(this, "izquierda");
            b_jugar = new GImageButton(Instru, 575, 587, 115, 105, new String[] { "Jugar1.png", "jugar2.png", "jugar3.png" } );
            b_jugar.addEventHandler(this, "gameplay_click1");
            Juego = GWindow.getWindow(this, "Juego", 0, 0, 1280, 720, JAVA2D);
            Juego.noLoop();
            Juego.setActionOnClose(3841);
            Juego.addDrawHandler(this, "Juego_draw");
           //****************ZONA DE GUI PARA LA VENTANA DE JUEGO ***************//
           DecTension = new GButton(Juego, 268, 623, 37, 40);
            DecTension.setIcon("flecha2.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            DecTension.setLocalColorScheme(1);
            DecTension.addEventHandler(this, "DTension");
            label1 = new GLabel(Juego, 272, 674, 32, 20);
            label1.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label1.setText("-1");
            label1.setLocalColorScheme(1);
            label1.setOpaque(true);
            // The three text areas start with the values that setupGameVariables gives tension,
            // density and amplitude.
            t_tens = new GTextArea(Juego, 346, 623, 50, 40, 0);
            t_tens.setText("1.0");
            t_tens.setLocalColorScheme(1);
            t_tens.setOpaque(true);
            t_tens.addEventHandler(this, "textarea1_change1");
            b_tens = new GButton(Juego, 346, 673, 55, 20);
            b_tens.setText("Agregar");
            b_tens.setLocalColorScheme(1);
            b_tens.addEventHandler(this, "btens");
            IncTension = new GButton(Juego, 436, 622, 38, 40);
            IncTension.setIcon("flecha.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            IncTension.setLocalColorScheme(1);
            IncTension.addEventHandler(this, "ITension");
            label2 = new GLabel(Juego, 439, 673, 32, 20);
            label2.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label2.setText("+1");
            label2.setLocalColorScheme(1);
            label2.setOpaque(true);
            DecNiu = new GButton(Juego, 552, 623, 38, 40);
            DecNiu.setIcon("flecha2.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            DecNiu.setLocalColorScheme(1);
            DecNiu.addEventHandler(this, "DNiu");
            label3 = new GLabel(Juego, 553, 673, 32, 20);
            label3.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label3.setText("-0.02");
            label3.setLocalColorScheme(1);
            label3.setOpaque(true);
            t_niu = new GTextArea(Juego, 608, 622, 50, 40, 0);
            t_niu.setText("0.3");
            t_niu.setLocalColorScheme(1);
            t_niu.setOpaque(true);
            t_niu.addEventHandler(this, "textarea1_change2");
            b_niu = new GButton(Juego, 605, 674, 55, 20);
            b_niu.setText("Agregar");
            b_niu.setLocalColorScheme(1);
            b_niu.addEventHandler(this, "bniu");
            IncNiu = new GButton(Juego, 676, 623, 38, 40);
            IncNiu.setIcon("flecha.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            IncNiu.setLocalColorScheme(1);
            IncNiu.addEventHandler(this, "INiu");
            label4 = new GLabel(Juego, 679, 673, 35, 20);
            label4.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label4.setText("+0.05");
            label4.setLocalColorScheme(1);
            label4.setOpaque(true);
            DecAmpl = new GButton(Juego, 790, 623, 38, 40);
            DecAmpl.setIcon("flecha2.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            DecAmpl.setLocalColorScheme(1);
            DecAmpl.addEventHandler(this, "DAmpl");
            label5 = new GLabel(Juego, 792, 673, 31, 20);
            label5.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label5.setText("-1");
            label5.setLocalColorScheme(1);
            label5.setOpaque(true);
            t_amp = new GTextArea(Juego, 868, 623, 50, 40, 0);
            t_amp.setText("5.0");
            t_amp.setLocalColorScheme(1);
            t_amp.setOpaque(true);
            t_amp.addEventHandler(this, "textarea1_change3");
            b_amp = new GButton(Juego, 867, 673, 55, 20);
            b_amp.setText("Agregar");
            b_amp.setLocalColorScheme(1);
            b_amp.addEventHandler(this, "bamp");
            IncAmpl = new GButton(Juego, 957, 623, 38, 40);
            IncAmpl.setIcon("flecha.png", 1, GAlign.NORTH, GAlign.CENTER, GAlign.MIDDLE);
            IncAmpl.setLocalColorScheme(1);
            IncAmpl.addEventHandler(this, "IAmp");
            label6 = new GLabel(Juego, 960, 673, 32, 20);
            label6.setTextAlign(GAlign.CENTER, GAlign.MIDDLE);
            label6.setText("+5");
            label6.setLocalColorScheme(1);
            label6.setOpaque(true);
            menuu = new GImageButton(Juego, 1154, 394, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            menuu.addEventHandler(this, "jugar_to_menu");
            verify = new GImageButton(Juego, 1153, 213, 115, 105, new String[] { "v1.png", "v2.png", "v3.png" } );
            verify.addEventHandler(this, "verii");
            Puntaje = GWindow.getWindow(this, "Puntaje", 0, 0, 1280, 720, JAVA2D);
            Puntaje.noLoop();
            Puntaje.setActionOnClose(3841);
            Puntaje.addDrawHandler(this, "Puntaje_draw");
            b_menuPuntaje = new GImageButton(Puntaje, 360, 510, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            b_menuPuntaje.addEventHandler(this, "punt_to_menu");
            b_jugarPuntaje = new GImageButton(Puntaje, 800, 510, 115, 105, new String[] { "Jugar1.png", "jugar2.png", "jugar3.png" } );
            b_jugarPuntaje.addEventHandler(this, "jugarPuntaje");
            b_ldb = new GImageButton(Puntaje, 580, 510, 115, 105, new String[] { "tboff.png", "tbon.png", "tbcl.png" } );
            b_ldb.addEventHandler(this, "pun_to_ldb");
            Ayuda = GWindow.getWindow(this, "Ayuda", 0, 0, 1280, 720, JAVA2D);
            Ayuda.noLoop();
            Ayuda.setActionOnClose(3841);
            Ayuda.addDrawHandler(this, "help_draw1");
            dere = new GImageButton(Ayuda, 1169, 648, 100, 60, new String[] { "csjd.png", "csj_ed.png", "csj_clickd.png" } );
            dere.addEventHandler(this, "derecha_click1");
            izqui = new GImageButton(Ayuda, 18, 648, 100, 60, new String[] { "csjiz.png", "csj_eiz.png", "csj_clickiz.png" } );
            izqui.addEventHandler(this, "izquierda_click1");
            menub = new GImageButton(Ayuda, 600, 600, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            menub.addEventHandler(this, "ayud_to_menu");
            Modos = GWindow.getWindow(this, "Modos", 0, 0, 1280, 720, JAVA2D);
            Modos.noLoop();
            Modos.setActionOnClose(3841);
            Modos.addDrawHandler(this, "Modos_draw");
            norma = new GImageButton(Modos, 343, 306, new String[] { "modnormaloff.png", "modnormalon.png", "modnormalon.png" } );
            norma.addEventHandler(this, "mod_normal");
            simu = new GImageButton(Modos, 343, 441, new String[] { "freclibreoff.png", "freclibreon.png", "freclibreon.png" } );
            simu.addEventHandler(this, "frec_libre");
            Normales = GWindow.getWindow(this, "Normales", 0, 0, 1280, 720, JAVA2D);
            Normales.noLoop();
            Normales.setActionOnClose(3841);
            Normales.addDrawHandler(this, "Normales_draw");
            normal2menu = new GImageButton(Normales, 1132, 469, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            normal2menu.addEventHandler(this, "normal_to_menu");
            armo_sl = new GCustomSlider(Normales, 230, 580, 150, 60, "red_yellow18px");
            armo_sl.setShowValue(true);
            armo_sl.setShowLimits(true);
            // Harmonic number from 1 to 6, in whole steps.
            armo_sl.setLimits(1, 1, 6);
            armo_sl.setShowTicks(true);
            armo_sl.setEasing(4.0f);
            armo_sl.setNumberFormat(0, 0);
            armo_sl.setLocalColorScheme(1);
            armo_sl.setOpaque(true);
            armo_sl.addEventHandler(this, "armo_slider");
            tens_sl_2 = new GCustomSlider(Normales, 450, 580, 150, 60, "red_yellow18px");
            tens_sl_2.setShowValue(true);
            tens_sl_2.setShowLimits(true);
            tens_sl_2.setLimits(1.0f, 1.0f, 25.0f);
            tens_sl_2.setShowTicks(true);
            tens_sl_2.setEasing(4.0f);
            tens_sl_2.setNumberFormat(1, 0);
            tens_sl_2.setLocalColorScheme(1);
            tens_sl_2.setOpaque(true);
            tens_sl_2.addEventHandler(this, "tens_slider_2");
            despau_norm = new GImageButton(Normales, 610, 50, 60, 60, new String[] { "pausa.png", "pausa.png", "pausa.png" } );
            despau_norm.addEventHandler(this, "despausa_normales");
            pau_norm = new GImageButton(Normales, 610, 50, 60, 60, new String[] { "despausa.png", "despausa.png", "despausa.png" } );
            pau_norm.addEventHandler(this, "pausa_normales");
            dens_sl_2 = new GCustomSlider(Normales, 670, 580, 150, 60, "red_yellow18px");
            dens_sl_2.setShowValue(true);
            dens_sl_2.setShowLimits(true);
            // Density from 0.1 to 0.8; with an initial value of 0.1, niu never starts at 0 in
            // NormalWaveRefresh.
            dens_sl_2.setLimits(0.1f, 0.1f, 0.8f);
            dens_sl_2.setShowTicks(true);
            dens_sl_2.setEasing(4.0f);
            dens_sl_2.setNumberFormat(1, 2);
            dens_sl_2.setLocalColorScheme(1);
            dens_sl_2.setOpaque(true);
            dens_sl_2.addEventHandler(this, "niu_slider_2");
            amp_sl_2 = new GCustomSlider(Normales, 910, 580, 150, 60, "red_yellow18px");
            amp_sl_2.setShowValue(true);
            amp_sl_2.setShowLimits(true);
            // Starts at 1 within a range of 0 to 100.
            amp_sl_2.setLimits(1.0f, 0.0f, 100.0f);
            amp_sl_2.setShowTicks(true);
            amp_sl_2.setEasing(4.0f);
            amp_sl_2.setNumberFormat(1, 2);
            amp_sl_2.setLocalColorScheme(1);
            amp_sl_2.setOpaque(true);
            amp_sl_2.addEventHandler(this, "amp_slider_2");
            UserGUI = GWindow.getWindow(this, "Ingreso Usuario", 0, 0, 1280, 720, JAVA2D);
            UserGUI.noLoop();
            UserGUI.setActionOnClose(3841);
            UserGUI.addDrawHandler(this, "user_draw");
            username = new GTextField(UserGUI, 290, 310, 690, 61, 0);
            username.setPromptText("         // Escriba aqui //");
            username.setLocalColorScheme(1);
            username.setOpaque(false);
            username.addEventHandler(this, "adduser");
            agUser = new GImageButton(UserGUI, 569, 497, 115, 105, new String[] { "agoff.png", "agon.png", "agcl.png" } );
            agUser.addEventHandler(this, "Agregar_y_Jugar");
            Leaderboard = GWindow.getWindow(this, "Tablero de puntajes", 0, 0, 1280, 720, JAVA2D);
            Leaderboard.noLoop();
            Leaderboard.setActionOnClose(3841);
            Leaderboard.addDrawHandler(this, "leaderboard_draw");
            b_menu = new GImageButton(Leaderboard, 604, 570, 115, 105, new String[] { "menub.png", "menub2.png", "menub3.png" } );
            b_menu.addEventHandler(this, "ldb_to_menu");

            Simu.loop();
            Instru.loop();
            Juego.loop();
            Puntaje.loop();
            Ayuda.loop();
            Modos.loop();
            Normales.loop();
            UserGUI.loop();
            Leaderboard.loop();
        }

        /**
         * Processing requires size() to be called in settings, which runs before setup.
         */
        public void settings()
        {  size(1280, 720); }
        /**
         * Launches this class through PApplet.main, adding any command-line arguments after the
         * class name.
         */
        static public void main(String[] passedArgs) {
            String[] appletArgs = new String[] { "simulacion_onda" };
            if (passedArgs != null) {
                PApplet.main(concat(appletArgs, passedArgs));
            } else {
                PApplet.main(appletArgs);
            }
        }

    }

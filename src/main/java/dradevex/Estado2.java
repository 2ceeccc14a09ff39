/*
 * Runs one playable level of a Slick2D state-based game: a robot that stays at a fixed screen spot
 * while the tiled world scrolls under it as it walks, jumps, falls, pushes boxes, collects coins,
 * opens a chest for a key and goes through doors across three maps. init loads maps, sounds and
 * images, then builds Objeto instances and java.awt rectangles placed from a movable origin. Each
 * frame, update reads keys and shifts the camera offset (posicionPantallaX/Y) and that origin
 * (posicionRelativaX/Y) together, then calls actualizarPosiciones to re-place every object and
 * recompute the tile probes. render draws the scene and HUD, then calls colision, which applies
 * pickups, explosions, door jumps and level changes.
 */
package dradevex;

import java.awt.Rectangle;
import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.tiled.TiledMap;

/**
 * Declared abstract, so the game has to register a concrete subclass of it; getID fixes the state
 * id at 2.
 */
public abstract class Estado2 extends BasicGameState {

    /*TAMAÑO Y PANTALLA**/
    static  int width = 800, height = 600;
    static  boolean fullscreen = false;
    static  boolean showFPS = true;
    static  int fpslimit = 100;
    /**
     * Music and effect volumes. volumenMF is read once, when init starts the looping music;
     * volumenEE is read on every Sound.play. If nothing assigns them before init, both are 0.
     */
    static float volumenMF,volumenEE;
    /*TODAS LAS POSICIONES*/
    private int posicionPersonajeX, posicionPersonajeY,
    		posicion,direccion,velocidadPasos,salto,altoSalto,anchoPersonaje,altoPersonaje,
    		posicionPantallaX,posicionPantallaY,maxXpantalla,maxYpantalla,
        	minXpantall,minYpantalla,marcadorX,marcadorY,contenedorX,contadorMonedas;
    
    /*VARIABLES QUE USAREMOS*/
    private String cadenaAMostrar,imagenRobot,imagenMenu;
    
    /*DIVISIONES DE IMAGENES*/
    private SpriteSheet miSprinter1,bombaSprinter,monedaSprinter,baulSprinter;
    
    /*SENTENCIAS DE TECLAS*/
    private Input entradaTeclado,entradaRaton;
    
    /*MUSICA*/
    public static Music musicaFondo;
    /**
     * Effect sounds for the chest, coins and doors, each played at volumenEE from colision.
     */
    private Sound sonidoBaul,sonidoMoneda,sonidoPuerta;
    
    /*MAPAS*/
    private TiledMap mapa0, mapa1,mapa2,mapa3;
    
    /*TODAS LAS BOOLEANAS*/
    private boolean estoyEnSalto,finJuego;
    
    /*RESTO DE VARIABLES */
    private int tipoFondo,secuencia,secuenciaMoneda,retardo,
    		cicloAnimacion,animacionBaul,mapa,
    		cuadroFuturoMapa1X,cuadroFuturoMapa1Y,
        	cuadroFuturoMapa2X,cuadroFuturoMapa2Y,
        	cuadroFuturoMapa3X,cuadroFuturoMapa3Y,
        	cuadroFuturoMapa4X,cuadroFuturoMapa4Y,
        	cuadroFuturoMapa5X,cuadroFuturoMapa5Y,
        	cuadroFuturoMapa6X,cuadroFuturoMapa6Y,
        	cuadroFuturoMapa7X,cuadroFuturoMapa7Y,
        	cuadroFuturoMapa8X,cuadroFuturoMapa8Y,
        	cuadroMedioAbajo;
    
    /*RESTANGULOS DE OBJETOS PARA LA COLISION*/
    private Rectangle personaje,bombaRes,baulRes,cajaRes1,cajaRes2,
    					cajaResMover1,cajaResMover2,monedaRes1,monedaRes2,
    					monedaRes3,monedaRes4,nivel1Puerta1Res,nivel3Puerta1Res,
    					puerta1Res,puerta2Res,puerta3Res,puerta4Res,cartel1Res,
    					cartel2Res,cartel3Res,cartel4Res,cartel5Res;
    
    /*POSICIONES RELATIVAS Y ATRIBUTOS DE LAS CAJAS*/
    private int altoObjeto, anchoObjeto,posicionRelativaX,posicionRelativaY,
    			empujeCaja1,caeCaja1,empujeCaja2,caeCaja2,contadorPuerta,puntuación;
    
    /*IMAGENES*/
    private Image imagenMenuPausa,imagenObjeto1,imagenMarcador,
    				imagenLlave1,imagenLlave2,imagenEscenario01,
    				imagenEscenario02,imagenEscenario03,imagenCaja,
    				imagenBocadillo;
   
    /*OBJETOS*/
    private Objeto objetoBaul,objetoLlave1,objetoCaja1,objetoCaja2,
    				objetoMoneda1,objetoMoneda2,objetoMoneda3,objetoMoneda4,objetoLlave2,objetoBomba;
  
    /*ARRAY LIST DE COLISIONES*/
    private ArrayList<Integer> listaColisiones = new ArrayList<Integer>();
   
    
    /**
     * Order matters here: plain values first, then maps, audio, images and sprite sheets, then
     * Objeto instances built from them, then rectangles sized from those objects, then the
     * blocking tile list. The final actualizarPosiciones call fills the cuadroFuturoMapa probes so
     * the first update already tests real tiles.
     */
    public void init(GameContainer gc, StateBasedGame game) throws org.newdawn.slick.SlickException {
    	
    	/*ESTABLECEREMOS TODAS LAS VARIABLES*/
    	posicionPantallaX=0;
    	// Starting camera offset; both the death reset in update and the map 3 switch return to
    	// 0/-50.
    	posicionPantallaY=-50;
    	marcadorX=750;
    	marcadorY=10;
    	contenedorX=600;
        posicion=0;
        direccion=0;
        velocidadPasos=3;
        altoSalto=60;
        // Camera limits enforced in actualizarPosiciones: X stays in -2980..0 and Y stays in
        // -200..200. Reaching Y = -200 by falling triggers the full restart in update.
        maxXpantalla=0;
        maxYpantalla=200;
    	minXpantall=-2980;
        minYpantalla=-200;
        // Fixed screen spot of the robot. Nothing in this class changes it, so all movement is
        // done by scrolling the world.
        posicionPersonajeX=150;
        posicionPersonajeY=480;
        anchoPersonaje=47;
        altoPersonaje=47;    
        animacionBaul=0;
        empujeCaja1=0;
        caeCaja1=0;
        empujeCaja2=0;
        caeCaja2=0;
        contadorMonedas=0;
        puntuación=0;
    	contadorPuerta=0;
    	finJuego=false;
        cadenaAMostrar="Menu Contectual.";
        imagenRobot="imagenes\\Robot.png";
        imagenMenu="imagenes\\MenuJuego.png";
        // Both fields hold the same Input object from the container.
        entradaTeclado= gc.getInput();
        entradaRaton= gc.getInput();
        
        /*CARGAR MAPA*/
        mapa1 = new TiledMap("mapas\\Primer_Nivel.tmx");
        mapa2 = new TiledMap("mapas\\Segundo_Nivel.tmx");
        mapa3 = new TiledMap("mapas\\Tercer_Nivel.tmx");
        
        
        /*ESTABLECER ESCENARIO*/
        mapa0=mapa1; 
        // mapa picks the background and the rule set in render and colision, while mapa0 is the
        // TiledMap used for drawing and tile tests; every map switch assigns both together.
        mapa=1;
        // The layer index is looked up once, on map 1, and reused for mapa2 and mapa3, so their
        // "Suelo" layers need to sit at the same index.
        tipoFondo=mapa0.getLayerIndex("Suelo");
        musicaFondo= new Music("sonidos\\kirby.ogg",true);
        /*SONIDOS*/
        sonidoBaul= new Sound("sonidos\\baul.ogg");
        sonidoMoneda= new Sound("sonidos\\moneda.ogg");
        sonidoPuerta= new Sound("sonidos\\puerta.ogg");
        // Pitch 1 at the music volume; the key 1 handler in update pauses and resumes this same
        // Music.
        musicaFondo.loop(1, volumenMF);
        
        /*POSICION RELATIVA INICIAL*/
        posicionRelativaX=256;
        posicionRelativaY=159;
         
         /*TAMAÑO RESTANGULO*/
         altoObjeto=32;
         anchoObjeto=32;
        
        /*IMAGENES*/
        imagenMenuPausa= new Image(imagenMenu);
        imagenMarcador= new Image("imagenes\\Marcador.png");
        imagenLlave1= new Image("imagenes\\llave1.png");
        imagenLlave2= new Image("imagenes\\llave2.png");
        imagenEscenario01= new Image("imagenes\\Escenario_01.png");
        imagenEscenario02= new Image("imagenes\\Escenario_02.png");
        imagenEscenario03= new Image("imagenes\\Escenario_03.png");
        imagenCaja = new Image("imagenes\\caja.png");
        imagenBocadillo= new Image("imagenes\\Bocadillo.png");
         /*CARGAR SPRINT*/
        miSprinter1 =new SpriteSheet(imagenRobot,anchoPersonaje,altoPersonaje);
        monedaSprinter=new SpriteSheet("imagenes\\Moneda.png",30,30);
        baulSprinter=new SpriteSheet("imagenes\\baul.png",67,61);
        // Bomb frames are 32×64; colision advances secuencia up to 11, so columns 0 to 11 are
        // used.
        bombaSprinter=new SpriteSheet("imagenes\\BombExploding_32x64.png",32,64);
        
        /*CREAR OBJETOS*/
        objetoBaul=new Objeto(posicionRelativaX+1700,posicionRelativaY+177,0,baulSprinter,true);
        objetoBomba=new Objeto(posicionRelativaX+550,posicionRelativaY+400,0,bombaSprinter,true);
        // The keys use fixed HUD coordinates next to the scoreboard at contenedorX and start
        // hidden. Showing a key is how the code records that it is held.
        objetoLlave1=new Objeto(contenedorX+72,5,29,29,3,imagenLlave1,false);
        objetoLlave2=new Objeto(contenedorX+102,10,29,22,4,imagenLlave2,false);
        objetoCaja1=new Objeto(posicionRelativaX+1100,posicionRelativaY+432,63,63,2,imagenCaja,true);
        objetoCaja2=new Objeto(posicionRelativaX+2600,posicionRelativaY+240,63,63,2,imagenCaja,true);
        objetoMoneda1= new Objeto(posicionRelativaX+1250,posicionRelativaY+200,0,monedaSprinter,true);
        objetoMoneda2= new Objeto(posicionRelativaX+1350,posicionRelativaY+200,0,monedaSprinter,true);
        objetoMoneda3= new Objeto(posicionRelativaX+1450,posicionRelativaY+200,0,monedaSprinter,true);
        objetoMoneda4= new Objeto(posicionRelativaX+1550,posicionRelativaY+200,0,monedaSprinter,true);
        
        
        
        /*CREAR RESTANGULOS*/
        bombaRes=new Rectangle(posicionRelativaX+550, posicionRelativaY+400, 32, 64);
        personaje=new Rectangle(posicionPersonajeX,posicionPersonajeY,anchoPersonaje,altoPersonaje);
        baulRes=new Rectangle(objetoBaul.getPosX(),objetoBaul.getPosY(),67,61);
        monedaRes1=new Rectangle(objetoMoneda1.getPosX(),objetoMoneda1.getPosY(),30,30);
        monedaRes2=new Rectangle(posicionRelativaX+1350,posicionRelativaY+200,30,30);
        monedaRes3=new Rectangle(posicionRelativaX+1450,posicionRelativaY+200,30,30);
        monedaRes4=new Rectangle(posicionRelativaX+1550,posicionRelativaY+200,30,30);
        cajaRes1=new Rectangle(objetoCaja1.getPosX(),objetoCaja1.getPosY(),objetoCaja1.getAncho(),objetoCaja1.getAlto());
        cajaRes2=new Rectangle(objetoCaja2.getPosX(),objetoCaja2.getPosY(),objetoCaja2.getAncho(),objetoCaja2.getAlto());
        // Scratch rectangles for moverCaja. They are moved to trial box positions, while
        // cajaRes1/2 follow the real boxes.
        cajaResMover1= new Rectangle(objetoCaja1.getPosX(),objetoCaja1.getPosY(),objetoCaja1.getAncho(),objetoCaja1.getAlto());
    	cajaResMover2= new Rectangle(objetoCaja2.getPosX(),objetoCaja2.getPosY(),objetoCaja2.getAncho(),objetoCaja2.getAlto());
        // The level exit door; puerta1Res to puerta4Res are only tested while mapa is 2.
        nivel1Puerta1Res= new Rectangle(posicionRelativaX+2913,posicionRelativaY+445,32,50);
        puerta1Res= new Rectangle(posicionRelativaX-31,posicionRelativaY+412,32,50);
        puerta2Res= new Rectangle(posicionRelativaX-31,posicionRelativaY+93,32,50);
    	puerta3Res= new Rectangle(posicionRelativaX+640,posicionRelativaY+93,32,50);
    	puerta4Res= new Rectangle(posicionRelativaX+640,posicionRelativaY+412,32,50);
        nivel3Puerta1Res= new Rectangle(posicionRelativaX+352,posicionRelativaY+187,32,50);
        // Sign areas read on map 2 when SPACE is held.
        cartel1Res= new Rectangle(posicionRelativaX+33,posicionRelativaY+430,anchoObjeto,altoObjeto);
        cartel2Res= new Rectangle(posicionRelativaX+33,posicionRelativaY+110,anchoObjeto,altoObjeto);
        cartel3Res= new Rectangle(posicionRelativaX+575,posicionRelativaY+110,anchoObjeto,altoObjeto);
        cartel4Res= new Rectangle(posicionRelativaX+575,posicionRelativaY+430,anchoObjeto,altoObjeto);
        cartel5Res= new Rectangle(posicionRelativaX+288,posicionRelativaY+302,anchoObjeto,altoObjeto);
        
        /*AÑADIR VALORES DE AZULEJOS*/
        listaColisiones.add(4);
        listaColisiones.add(104);
        listaColisiones.add(105);
        listaColisiones.add(116);
        listaColisiones.add(129);
        listaColisiones.add(132);
        listaColisiones.add(92);
        listaColisiones.add(153);
        listaColisiones.add(69);
        listaColisiones.add(57);
        listaColisiones.add(45);
        listaColisiones.add(93);
        listaColisiones.add(117);
        
        /*CRAMOS LA POSICION DE CADA COSA*/
        actualizarPosiciones();
    }
    
    
    /**
     * Per-frame order: state-change keys, the fall-out restart, jump or fall, box gravity,
     * horizontal walking and pushing, then the music toggle. Each movement step calls
     * actualizarPosiciones right away, so later checks in the same frame use fresh probe tiles.
     */
    public void update(GameContainer container, StateBasedGame game, int delta) {
    	/*MENU*/
        if (container.getInput().isKeyPressed(Input.KEY_Q)) {
			// Q and the game-over flag both lead to state 5.
			game.enterState(5);
        }
        /*VOLVER AL MENU PRINCIPAL, REINICIO, FIN*/
        if (posicionPantallaY==minYpantalla){
        	puntuación=0;
        	mapa=1;
        	contadorPuerta=0;
        	mapa0=mapa1;
        	posicionPantallaX=0;
            posicionPantallaY=-50;
            posicionRelativaX=256;
            posicionRelativaY=159;
            objetoMoneda1.setVisible(true);
            objetoMoneda2.setVisible(true);
            objetoMoneda3.setVisible(true);
            objetoMoneda4.setVisible(true);
            // Clears any listeners registered on the shared Input.
            entradaTeclado.removeAllKeyListeners();
        	contadorMonedas=0;
            objetoLlave1.setVisible(false);
            objetoLlave2.setVisible(false);
            caeCaja1=0;
            caeCaja2=0;
            empujeCaja1=0;
            empujeCaja2=0;
            secuencia=0;
        }
        
        if (container.getInput().isKeyPressed(Input.KEY_ESCAPE)) {
			game.enterState(1);
        }
        
        // finJuego is set inside colision, which runs from render, so the switch happens on the
        // update after the exit door is reached.
        if(finJuego){
               game.enterState(5);
        }
        
    
        
        /*LA LOGICA DEL SALTO*/
        if (entradaTeclado.isKeyDown(Input.KEY_UP)) {
            // A jump starts only while at least one tile under the feet is solid. salto keeps
            // counting while UP is held and is reset only on reaching altoSalto. That caps a jump
            // at 59 frames × 3 px = 177 px.
            if(!puedoMoverme(cuadroFuturoMapa7X,cuadroFuturoMapa7Y,tipoFondo,mapa0)||!puedoMoverme(cuadroFuturoMapa8X,cuadroFuturoMapa8Y,tipoFondo,mapa0))
               estoyEnSalto=true;
            salto++;
            if (salto==altoSalto){
               salto=0;
               estoyEnSalto=false;
            }
        }else{
            // Releasing UP ends the jump but leaves salto as it is. A jump released at salto 40
            // therefore lasts only 20 frames the next time UP is held.
            estoyEnSalto=false;
        }

       // Rising is done by moving the world down 3 px, and only while both tiles just above the
       // head (probes 5 and 6) are free. direccion 0 selects the jump row of the sprite sheet.
       if (estoyEnSalto){
            if(puedoMoverme(cuadroFuturoMapa5X,cuadroFuturoMapa5Y,tipoFondo,mapa0)&& puedoMoverme(cuadroFuturoMapa6X,cuadroFuturoMapa6Y,tipoFondo,mapa0)){
                posicionPantallaY=posicionPantallaY+velocidadPasos;
                posicion++;
                direccion=0;
                posicionRelativaY=posicionRelativaY+velocidadPasos;
                actualizarPosiciones();
            }
        }
        // Gravity: when not jumping, the world moves up 3 px a frame while both tiles under the
        // feet (probes 7 and 8) are free, so the robot falls. direccion 3 selects the falling row.
        if(!estoyEnSalto){
            /*PUEDO MOVERME A ARRIBA Y MUEVO LOS SPRINTER Y LA CAMARA*/
            if(puedoMoverme(cuadroFuturoMapa7X,cuadroFuturoMapa7Y,tipoFondo,mapa0)&& puedoMoverme(cuadroFuturoMapa8X,cuadroFuturoMapa8Y,tipoFondo,mapa0)){
            	// Each box is tried 3 px higher, where the scroll would put it. If a trial spot
            	// overlaps the robot, the robot is standing on that box and the fall stops.
            	if(moverCaja(objetoCaja1.getPosX(), objetoCaja1.getPosY()-velocidadPasos,cajaResMover1)&& moverCaja(objetoCaja2.getPosX(), objetoCaja2.getPosY()-velocidadPasos,cajaResMover2)){
            		posicionPantallaY=posicionPantallaY-velocidadPasos;
            		posicion++;
            		direccion=3;
            		posicionRelativaY=posicionRelativaY-velocidadPasos;
            		actualizarPosiciones();
            	}
            }
        }	
        // Box falling: adding the box height probes the tile just under its bottom edge. If it is
        // free, the box drops 1 px per frame.
        if(puedoMoverme((objetoCaja2.getPosX()- posicionPantallaX)/32,((objetoCaja2.getPosY()+objetoCaja2.getAlto())-(posicionPantallaY))/32,tipoFondo,mapa0)){
                    // caeCaja2 is added to the box's Y offset in actualizarPosiciones, so it keeps
                    // growing for as long as the box falls.
                    caeCaja2++;
                    actualizarPosiciones();
                }    
        if(puedoMoverme((objetoCaja1.getPosX()- posicionPantallaX)/32,((objetoCaja1.getPosY()+objetoCaja1.getAlto())-(posicionPantallaY))/32,tipoFondo,mapa0)){
                    caeCaja1++;
                    actualizarPosiciones();
                }  
         
        // Walking left scrolls the world right by 3 px and uses sprite row 2. Walking right
        // mirrors this with row 1.
        if(teclaIzquierda()){	
        
        	
            if(puedoAvanzarIzquierda()){
            	posicionPantallaX=posicionPantallaX+velocidadPasos;
                posicion++;
                direccion=2;
                posicionRelativaX=posicionRelativaX+velocidadPasos;
                actualizarPosiciones();
            }
            // Pushing needs M held, free tiles two columns beyond the robot's left edge, and the
            // box touching the robot on that side. The box then moves only 1 px per frame, so one
            // 32 px tile takes 32 frames of pushing.
            if(PuedoMoverCajaIzquierda(objetoCaja1,cajaResMover1) && teclaEmpujar()){
            	empujeCaja1--;
            	actualizarPosiciones();
            }
            if(PuedoMoverCajaIzquierda(objetoCaja2,cajaResMover2) && teclaEmpujar()){
            	empujeCaja2--;
            	actualizarPosiciones();
            }
        }
        if (teclaDerecha()){
            
            // Blocked by walls ahead and by either box being in the way; a box only moves through
            // the push branches below.
            if(puedoAvanzarDerecha()){
                posicionPantallaX=posicionPantallaX-velocidadPasos;
                posicion++;
                direccion=1;
                posicionRelativaX=posicionRelativaX-velocidadPasos;
                actualizarPosiciones();
            }
            if(PuedoMoverCajaDerecha(objetoCaja1,cajaResMover1) && teclaEmpujar()){
            	empujeCaja1++;
            	actualizarPosiciones();
            }
            if(PuedoMoverCajaDerecha(objetoCaja2,cajaResMover2)&& teclaEmpujar()){
            	empujeCaja2++;
            	actualizarPosiciones();
            }
        }
        	
        // isKeyPressed fires once per key press rather than every frame the key is down, so
        // holding 1 toggles the music only once.
        if(entradaTeclado.isKeyPressed(Input.KEY_1)){
            if (musicaFondo.playing()){
                musicaFondo.pause();
            }else{
               musicaFondo.resume();
            }
        }
        
    }

    
    /**
     * Drawing order is background, map, world objects, robot, HUD, then colision, whose messages
     * and speech bubbles land on top. On map 2 the boxes, bomb, chest and coins are neither drawn
     * nor animated.
     */
    public void render(GameContainer container, StateBasedGame game, Graphics g) {
    	
    	g.setColor(Color.blue);
    	// Each background is drawn at the camera offset raised by 100 or 200 px, so it scrolls at
    	// the same speed as the tiles.
    	if(mapa==1)g.drawImage(imagenEscenario01, posicionPantallaX, posicionPantallaY-100);
    	if(mapa==2)g.drawImage(imagenEscenario02, posicionPantallaX, posicionPantallaY-200);
        if(mapa==3)g.drawImage(imagenEscenario03, posicionPantallaX, posicionPantallaY-100);
            mapa0.render(posicionPantallaX, posicionPantallaY, 0, 0,width,height);
            if(mapa!=2){
            	objetoCaja1.getImagen().draw(objetoCaja1.getPosX(), objetoCaja1.getPosY());
            	objetoCaja2.getImagen().draw(objetoCaja2.getPosX(), objetoCaja2.getPosY());
            	/*BOMBA*/
            	if(objetoBomba.isVisible()){
            		// The frame column is the bomb state that colision sets from secuencia.
            		objetoBomba.getSprinter().getSprite((objetoBomba.getEstado()),0).draw(objetoBomba.getPosX(),objetoBomba.getPosY());
            	}
            	/*BAUL*/
            	objetoBaul.getSprinter().getSprite((objetoBaul.getEstado()),0).draw(objetoBaul.getPosX(),objetoBaul.getPosY());
            	/*MONEDAS*/
            	if(objetoMoneda1.isVisible()){objetoMoneda1.getSprinter().getSprite((objetoMoneda1.getEstado()),0).draw(objetoMoneda1.getPosX(),objetoMoneda1.getPosY());}
            	// Collected coins are hidden rather than removed, so the restart paths show them
            	// again with setVisible(true).
            	if(objetoMoneda2.isVisible()){objetoMoneda2.getSprinter().getSprite((objetoMoneda2.getEstado()),0).draw(objetoMoneda2.getPosX(),objetoMoneda2.getPosY());}
            	if(objetoMoneda3.isVisible()){objetoMoneda3.getSprinter().getSprite((objetoMoneda3.getEstado()),0).draw(objetoMoneda3.getPosX(),objetoMoneda3.getPosY());}
            	if(objetoMoneda4.isVisible()){objetoMoneda4.getSprinter().getSprite((objetoMoneda4.getEstado()),0).draw(objetoMoneda4.getPosX(),objetoMoneda4.getPosY());}
            	/*ARREGLAR ESTO*/
            	animación();
            	/*CONTORNOS DEL PERSONAJE Y LA CAJA*/
            	g.setBackground(Color.white);
            	// Outlines of the robot hit box and of box 1.
            	g.drawRect(posicionPersonajeX, posicionPersonajeY, anchoPersonaje, altoPersonaje);
            	g.drawRect(objetoCaja1.getPosX(), objetoCaja1.getPosY(), objetoCaja1.getAncho(), objetoCaja1.getAlto());
            }
          /*PRUEBA*/
            g.drawString("" + posicionPantallaX + " " + posicionPantallaY + " "+ mapa0.getTileId(cuadroFuturoMapa7X, cuadroFuturoMapa7Y, tipoFondo),450,8);
            // posicion wraps at 32 in actualizarPosiciones, so posicion/8 gives a frame from 0 to
            // 3 that changes every 8 steps; for example, posicion 17 shows column 2. direccion
            // selects the row.
            miSprinter1.getSprite((posicion/8)%4,direccion).draw(posicionPersonajeX,posicionPersonajeY);
          /*PUNTUACIÓN*/  
        	g.setColor(Color.green);
        	g.drawString("" + puntuación,marcadorX,marcadorY+3);
        	g.drawImage(imagenMarcador,contenedorX,0);
        	/*MONEDAS*/
        	monedaSprinter.getSprite(0,0).draw(contenedorX+36,5);
        	g.setColor(Color.red);
        	// Coin count is drawn 105 px left of the score.
        	g.drawString("" + contadorMonedas,marcadorX-105,marcadorY);
        	/*BOMBA*/
        	bombaSprinter.getSprite(secuencia,0).draw(contenedorX+2,-23);  	
            g.drawString("" + posicionPantallaX + " " + posicionPantallaY + " "+ posicionRelativaX + " " + posicionRelativaY + " " + posicionPersonajeX + "  " + posicionPersonajeY,150,8);
        /*LLAVES*/
        if(objetoLlave1.isVisible()) objetoLlave1.getImagen().draw(objetoLlave1.getPosX(),objetoLlave1.getPosY());
        if(objetoLlave2.isVisible()) objetoLlave2.getImagen().draw(objetoLlave2.getPosX(),objetoLlave2.getPosY());
        /*ESTABLECER COLISIONES*/
        colision(g);
    }
    
    /**
     * Pauses the background music and draws the pause text and the menu image offset by the camera
     * Y.
     */
    private void menuPausa(Graphics g){
    	musicaFondo.pause();
        g.drawString(cadenaAMostrar,posicionPantallaX+40,posicionPantallaY+40);
        imagenMenuPausa.draw(100,posicionPantallaY+640);
    }
    
    /**
     * Central refresh called after any movement. It re-places objects and rectangles from the
     * origin, clamps the camera, wraps the walk counter, checks the map 2 door puzzle and
     * recomputes the eight probe tiles. Objects are placed before the clamp, so a clamp correction
     * reaches them on the following call.
     */
    private void actualizarPosiciones() {
    	/*POSICION DE LOS OBJETOS*/
    	objetoBaul.setPosX(posicionRelativaX+1700);
    	objetoBaul.setPosY(posicionRelativaY+177);
    	objetoBomba.setPosX(posicionRelativaX+550);
    	objetoBomba.setPosY(posicionRelativaY+400);
   	 	objetoMoneda1.setPosX(posicionRelativaX+1250);
   	 	objetoMoneda1.setPosY(posicionRelativaY+200);
   	 	objetoMoneda2.setPosX(posicionRelativaX+1350);
		objetoMoneda2.setPosY(posicionRelativaY+200);
		objetoMoneda3.setPosX(posicionRelativaX+1450);
		objetoMoneda3.setPosY(posicionRelativaY+200);
		objetoMoneda4.setPosX(posicionRelativaX+1550);
		objetoMoneda4.setPosY(posicionRelativaY+200);
		// Box position is origin + accumulated push + fixed offset, so pushes and falls stay
		// attached to the map while the camera scrolls.
		objetoCaja1.setPosX(posicionRelativaX+empujeCaja1+1100);
		objetoCaja1.setPosY(posicionRelativaY+caeCaja1+432);
		objetoCaja2.setPosX(posicionRelativaX+empujeCaja2+2600);
		objetoCaja2.setPosY(posicionRelativaY+caeCaja2+240);
    	
    	/*POSICIONES DE LOS RESTANGULOS*/
        personaje.setLocation(posicionPersonajeX,posicionPersonajeY);
        bombaRes.setLocation(posicionRelativaX+550, posicionRelativaY+400);
        baulRes.setLocation(posicionRelativaX+1700, posicionRelativaY+177); 
        cajaRes1.setLocation(objetoCaja1.getPosX(),objetoCaja1.getPosY());
        cajaRes2.setLocation(objetoCaja2.getPosX(),objetoCaja2.getPosY());
        monedaRes1.setLocation(posicionRelativaX+1250,posicionRelativaY+200);
        monedaRes2.setLocation(posicionRelativaX+1350,posicionRelativaY+200);
    	monedaRes3.setLocation(posicionRelativaX+1450,posicionRelativaY+200);
    	monedaRes4.setLocation(posicionRelativaX+1550,posicionRelativaY+200);
        nivel1Puerta1Res.setLocation(posicionRelativaX+2913,posicionRelativaY+445);
        nivel3Puerta1Res.setLocation(posicionRelativaX+352,posicionRelativaY+187);
        puerta1Res.setLocation(posicionRelativaX-31,posicionRelativaY+412);
        puerta2Res.setLocation(posicionRelativaX-31,posicionRelativaY+93);
    	puerta3Res.setLocation(posicionRelativaX+640,posicionRelativaY+93);
    	puerta4Res.setLocation(posicionRelativaX+640,posicionRelativaY+412);
        cartel1Res.setLocation(posicionRelativaX+33,posicionRelativaY+430);
        cartel2Res.setLocation(posicionRelativaX+33,posicionRelativaY+110);
        cartel3Res.setLocation(posicionRelativaX+575,posicionRelativaY+110);
        cartel4Res.setLocation(posicionRelativaX+575,posicionRelativaY+430);
        cartel5Res.setLocation(posicionRelativaX+288,posicionRelativaY+302);
        
        /*LIMITE DE PANTALLA*/
        if(posicionPantallaX<minXpantall){
            posicionRelativaX=posicionRelativaX + minXpantall - posicionPantallaX;
            posicionPantallaX=minXpantall;
        }
        if(posicionPantallaX>maxXpantalla){
            posicionRelativaX=posicionRelativaX - (posicionPantallaX - maxXpantalla);
            posicionPantallaX=maxXpantalla;
        }
        if(posicionPantallaY<minYpantalla){
            posicionRelativaY=posicionRelativaY + minYpantalla - posicionPantallaY;
            posicionPantallaY=minYpantalla;
        }
        if(posicionPantallaY>maxYpantalla){
            posicionRelativaY=posicionRelativaY - (posicionPantallaY - maxYpantalla);
            posicionPantallaY=maxYpantalla;
        }
        /*ARREGLAR ESTO!!!!!*/
        if(posicion>31) posicion=0;
        // On map 2, doors 1 to 4 add 3, 1, 2 and 4 to contadorPuerta. Reaching exactly 10
        // (3+1+2+4, or 4+4+2) opens map 3 with +400. Any total that passes 10, such as 9+3, drops
        // back to 0 below.
        if(contadorPuerta==10 && mapa==2){
        	cadenaAMostrar="Pasas de Nivel";
        	puntuación+=400;
        	mapa=3;
        	mapa0=mapa3;
        	posicionPantallaX=0;
            posicionPantallaY=-50;
            posicionRelativaX=256;
            posicionRelativaY=159;
            objetoMoneda1.setVisible(true);
            objetoMoneda2.setVisible(true);
            objetoMoneda3.setVisible(true);
            objetoMoneda4.setVisible(true);
            entradaTeclado.removeAllKeyListeners();
            contadorPuerta=0;
            caeCaja1=0;
            caeCaja2=0;
            empujeCaja1=0;
            empujeCaja2=0;
        }
        if(contadorPuerta>10) contadorPuerta=0;
        	
        
        /*COORDENADAS DEL PERSONAJE EN CELDA*/
        cuadroFuturoMapa1X=(posicionPersonajeX- posicionPantallaX - velocidadPasos )/32;
        cuadroFuturoMapa1Y=(posicionPersonajeY- posicionPantallaY)/32;

        cuadroFuturoMapa2X=(posicionPersonajeX- posicionPantallaX - velocidadPasos )/32;
        cuadroFuturoMapa2Y=(posicionPersonajeY-posicionPantallaY + altoPersonaje)/32;

        cuadroFuturoMapa3X=(posicionPersonajeX-posicionPantallaX + anchoPersonaje + velocidadPasos) /32;
        cuadroFuturoMapa3Y=(posicionPersonajeY-posicionPantallaY)/32;

        cuadroFuturoMapa4X=(posicionPersonajeX-posicionPantallaX + anchoPersonaje + velocidadPasos) /32;
        cuadroFuturoMapa4Y=(posicionPersonajeY-posicionPantallaY + altoPersonaje) /32;
        
        cuadroFuturoMapa5X=(posicionPersonajeX-posicionPantallaX) /32;
        cuadroFuturoMapa5Y=(posicionPersonajeY-posicionPantallaY - velocidadPasos)/32;

        cuadroFuturoMapa6X=(posicionPersonajeX-posicionPantallaX + anchoPersonaje) /32;
        cuadroFuturoMapa6Y=(posicionPersonajeY-posicionPantallaY - velocidadPasos)/32;

        cuadroFuturoMapa7X=(posicionPersonajeX-posicionPantallaX)/32;
        cuadroFuturoMapa7Y=(posicionPersonajeY-posicionPantallaY + altoPersonaje + velocidadPasos)/32;

        cuadroFuturoMapa8X=(posicionPersonajeX-posicionPantallaX + anchoPersonaje )/32;
        cuadroFuturoMapa8Y=(posicionPersonajeY-posicionPantallaY+ altoPersonaje + velocidadPasos)/32;
        
    }


	/**
	 * Runs from render every frame, so each check repeats for as long as the overlap lasts. Maps 1
	 * and 3 handle bomb, chest, coins, exit door and the second key; map 2 handles the four
	 * teleport doors and the signs.
	 */
	private void colision(Graphics g) {
		if(mapa!=2){
			/*COLISIÓN DE LOS OBJETOS BOMBA*/
			if(personaje.intersects(bombaRes) && objetoBomba.isVisible()){
				g.drawString("Boom ", 300, 10);
				retardo++;
				if(retardo==35){
					secuencia++;
					retardo=0;
				}
				/*REINICIAMOS TODO AL EXPLOTAR*/
				if(secuencia>11){
					
					objetoBomba.setVisible(true);
		        	puntuación=0;
		        	mapa=1;
		        	mapa0=mapa1;
		        	posicionPantallaX=0;
		            posicionPantallaY=-50;
		            posicionRelativaX=256;
		            posicionRelativaY=159;
		            objetoMoneda1.setVisible(true);
		            objetoMoneda2.setVisible(true);
		            objetoMoneda3.setVisible(true);
		            objetoMoneda4.setVisible(true);
		            entradaTeclado.removeAllKeyListeners();
		        	contadorMonedas=0;
		            objetoLlave1.setVisible(false);
		            objetoLlave2.setVisible(false);
		            caeCaja1=0;
		            caeCaja2=0;
		            empujeCaja1=0;
		            empujeCaja2=0;
		            secuencia=0;
		            contadorPuerta=0;
				}
				objetoBomba.setEstado(secuencia);
				
			}
			/*COLISIÓN DE LOS OBJETOS BAUL*/
			if(personaje.intersects(baulRes) && !objetoLlave1.isVisible()){
				g.drawString("Baul Abierto", 200, 10);
				sonidoBaul.play(1,volumenEE);
				objetoBaul.setEstado(1);
				objetoLlave1.setVisible(true);
				puntuación+=150;
			}
			/*COLISIÓN DE LOS OBJETOS MONEDA*/
			if(personaje.intersects(monedaRes1) && objetoMoneda1.isVisible()){
				g.drawString("Como Moneda 1", 200, 10);
				sonidoMoneda.play(1,volumenEE);
				objetoMoneda1.setVisible(false);
				contadorMonedas++;
				puntuación+=50;
			}
			if(personaje.intersects(monedaRes2) && objetoMoneda2.isVisible()){
				g.drawString("Como Moneda 2", 200, 10);
				sonidoMoneda.play(1,volumenEE);
				objetoMoneda2.setVisible(false);
				contadorMonedas++;
				puntuación+=50;
        	}
			
			if(personaje.intersects(monedaRes3) && objetoMoneda3.isVisible()){
				g.drawString("Como Moneda 3", 200, 10);
				sonidoMoneda.play(1,volumenEE);
				objetoMoneda3.setVisible(false);
				contadorMonedas++;
				puntuación+=50;
        	}
			
			if(personaje.intersects(monedaRes4) && objetoMoneda4.isVisible()){
				g.drawString("Como Moneda 4", 200, 10);
				sonidoMoneda.play(1,volumenEE);
				objetoMoneda4.setVisible(false);
				contadorMonedas++;
				puntuación+=50;
        	}
			/*COLISIÓN DE LAS PUERTAS*/
			if(personaje.intersects(nivel1Puerta1Res) && objetoLlave1.isVisible() ){
					if(mapa==1){
						puntuación+=500;
						sonidoPuerta.play(1,volumenEE);
						mapa=2;
						mapa0=mapa2;
						posicionPantallaX=-400;
						posicionPantallaY=-14;
						posicionRelativaX=-143;
						posicionRelativaY=195;
						objetoLlave1.setVisible(false);
						objetoBaul.setEstado(0);
						entradaTeclado.removeAllKeyListeners();
						 caeCaja1=0;
						 caeCaja2=0;
			            empujeCaja1=0;
			            empujeCaja2=0;
			            actualizarPosiciones();
					}else if(mapa==3){
						puntuación+=600;
						sonidoPuerta.play(1,volumenEE);
						finJuego=true;
					}
				System.out.println("MAPA1");
			}
			// Gives key 2 and +100 once, only while key 1 is held and key 2 is not yet shown.
			if(personaje.intersects(nivel3Puerta1Res) && !objetoLlave2.isVisible() && objetoLlave1.isVisible()){
					objetoLlave2.setVisible(true);
					puntuación+=100;
					sonidoPuerta.play(1,volumenEE);
				}
			}
		// Each door teleports by moving camera and origin by the same amounts, then calls
		// actualizarPosiciones, which is where the total of 10 is checked.
		if(mapa==2){
				System.out.println("MAPA2");
			
				if(personaje.intersects(puerta1Res)){
					g.drawString("Puerta 1", 200, 10);
					posicionPantallaY=posicionPantallaY+130;
					posicionRelativaY=posicionRelativaY+130;
					posicionPantallaX=posicionPantallaX-355;
                 	posicionRelativaX=posicionRelativaX-355;
                	actualizarPosiciones();
            		contadorPuerta+=3;
            		sonidoPuerta.play(1,volumenEE);
					
				}
			
				if(personaje.intersects(puerta2Res)){
					g.drawString("Puerta 2", 200, 10);
					posicionPantallaY=posicionPantallaY-130;
					posicionRelativaY=posicionRelativaY-130;
					posicionPantallaX=posicionPantallaX-355;
                	posicionRelativaX=posicionRelativaX-355;
                	actualizarPosiciones();
                	contadorPuerta+=1;
                	sonidoPuerta.play(1,volumenEE);
				}
		
				if(personaje.intersects(puerta3Res)){
					g.drawString("Puerta 3", 200, 10);
					posicionPantallaY=posicionPantallaY-120;
					posicionRelativaY=posicionRelativaY-120;
					posicionPantallaX=posicionPantallaX+275;
                	posicionRelativaX=posicionRelativaX+275;
                	actualizarPosiciones();
                	contadorPuerta+=2;
                	sonidoPuerta.play(1,volumenEE);
				}

				if(personaje.intersects(puerta4Res)){
					g.drawString("Puerta 4", 200, 10);
					posicionPantallaY=posicionPantallaY+120;
					posicionRelativaY=posicionRelativaY+120;
					posicionPantallaX=posicionPantallaX+275;
                	posicionRelativaX=posicionRelativaX+275;
                	actualizarPosiciones();
                	contadorPuerta+=4;
                	sonidoPuerta.play(1,volumenEE);
				}
			
				// While SPACE is held over a sign, a bubble appears above the robot. Signs 1 to 4
				// sit next to doors 1 to 4 and show the value each door adds (3, 1, 2, 4). Sign 5
				// shows the running total out of 10.
				if(entradaTeclado.isKeyDown(Input.KEY_SPACE)){
					System.out.println("ESPACIOOO");
					if(personaje.intersects(cartel1Res)){
						imagenBocadillo.draw(posicionPersonajeX,posicionPersonajeY-120);
						g.drawString("3",posicionPersonajeX+90,posicionPersonajeY-80);
					}
					if(personaje.intersects(cartel2Res)){
						imagenBocadillo.draw(posicionPersonajeX,posicionPersonajeY-120);
						g.drawString("1",posicionPersonajeX+90,posicionPersonajeY-80);
					}
					if(personaje.intersects(cartel3Res)){
						imagenBocadillo.draw(posicionPersonajeX,posicionPersonajeY-120);
						g.drawString("2",posicionPersonajeX+90,posicionPersonajeY-80);
					}
					if(personaje.intersects(cartel4Res)){
						imagenBocadillo.draw(posicionPersonajeX,posicionPersonajeY-120);
						g.drawString("4",posicionPersonajeX+90,posicionPersonajeY-80);
					}
					if(personaje.intersects(cartel5Res)){
						imagenBocadillo.draw(posicionPersonajeX,posicionPersonajeY-120);
						g.drawString(contadorPuerta+"/10",posicionPersonajeX+90,posicionPersonajeY-80);
					}
				}
         }
	}


	/**
	 * Called from render only when mapa is not 2. The coin frame advances every 20 calls and
	 * cycles through frames 0 to 5, so a full spin takes 120 frames; all four coins share the same
	 * frame.
	 */
	private void animación() {
		cicloAnimacion++;
		if(cicloAnimacion==20){
			secuenciaMoneda++;
			cicloAnimacion=0;
		}
		if(secuenciaMoneda>5){
			secuenciaMoneda=0;
		}
		objetoMoneda1.setEstado(secuenciaMoneda);
		objetoMoneda2.setEstado(secuenciaMoneda);
		objetoMoneda3.setEstado(secuenciaMoneda);
		objetoMoneda4.setEstado(secuenciaMoneda);
		
	}

	/*TECLA PARA EMPUJAR LAS CAJAS*/
	private boolean teclaEmpujar() { return entradaTeclado.isKeyDown(Input.KEY_M);}

	/**
	 * True when the tiles two columns past the robot's right probes are free and box 1 or 2, tried
	 * 3 px to the left, would overlap the robot, meaning it is touching on the right.
	 */
	private boolean PuedoMoverCajaDerecha(Objeto caja, Rectangle cajaResMover) {
		return puedoMoverme(cuadroFuturoMapa3X+2,cuadroFuturoMapa3Y,tipoFondo,mapa0) && puedoMoverme(cuadroFuturoMapa4X+2,cuadroFuturoMapa4Y,tipoFondo,mapa0) && ! moverCaja(caja.getPosX()-velocidadPasos,caja.getPosY(),cajaResMover);
	}

	/**
	 * Mirror of the right-hand test: tiles two columns past the left probes must be free, and the
	 * box tried 3 px to the right must overlap the robot.
	 */
	private boolean PuedoMoverCajaIzquierda(Objeto caja, Rectangle cajaResMover) {
		return puedoMoverme(cuadroFuturoMapa1X-2,cuadroFuturoMapa1Y,tipoFondo,mapa0)&& puedoMoverme(cuadroFuturoMapa2X-2,cuadroFuturoMapa2Y,tipoFondo,mapa0) && !moverCaja(caja.getPosX() + velocidadPasos,caja.getPosY(),cajaResMover);
	}
     
	private boolean teclaDerecha() { return entradaTeclado.isKeyDown(Input.KEY_RIGHT);}

	/**
	 * Walking right needs both right-side tiles free and neither box, shifted 3 px left with the
	 * scroll, overlapping the robot.
	 */
	private boolean puedoAvanzarDerecha() { return puedoMoverme(cuadroFuturoMapa3X,cuadroFuturoMapa3Y,tipoFondo,mapa0) && puedoMoverme(cuadroFuturoMapa4X,cuadroFuturoMapa4Y,tipoFondo,mapa0) && moverCaja(objetoCaja1.getPosX()-velocidadPasos,objetoCaja1.getPosY(),cajaResMover1) && moverCaja(objetoCaja2.getPosX()-velocidadPasos,objetoCaja2.getPosY(),cajaResMover2);}

	private boolean puedoAvanzarIzquierda() { return puedoMoverme(cuadroFuturoMapa1X,cuadroFuturoMapa1Y,tipoFondo,mapa0) && puedoMoverme(cuadroFuturoMapa2X,cuadroFuturoMapa2Y,tipoFondo,mapa0)&& moverCaja(objetoCaja1.getPosX() + velocidadPasos,objetoCaja1.getPosY(),cajaResMover1) && moverCaja(objetoCaja2.getPosX() + velocidadPasos,objetoCaja2.getPosY(),cajaResMover2);}

	private boolean teclaIzquierda() { return entradaTeclado.isKeyDown(Input.KEY_LEFT);}

	/**
	 * Side effect: leaves the given rectangle at the trial spot. Returns true when that spot is
	 * clear of the robot, and false when the box would touch it.
	 */
	private boolean moverCaja(int posX, int posY, Rectangle restangulo) {
		restangulo.setLocation(posX,posY);
		if ( !personaje.intersects(restangulo)){
			return true;}
		else{
			return false;}
		} 
		

	/**
	 * Rows past 24 are read as row 24, while columns pass through unchanged. A cell is passable
	 * whenever its tile id in the given layer is not in listaColisiones.
	 */
	private boolean puedoMoverme(int mapaX, int mapaY, int tipo, TiledMap mapa){
		if (mapaY> 24) mapaY=24;
		if (!listaColisiones.contains(mapa.getTileId(mapaX,mapaY,tipo))) return true;
		else return false;
		
    }
     
	/**
	 * Slick identifies states by this id; other states reach this one with enterState(2).
	 */
	public int getID() {
		return 2;
	}

}

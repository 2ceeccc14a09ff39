/*
 * Entry point and state container: main opens a window sized from Estado2's static settings, keeps
 * the container in a static field and starts the game loop, which loads the five states.
 * actualizaPantalla lets other states reapply the size and fullscreen settings while the game
 * runs.
 */
package dradevex;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Juego basado en estados.
 *
 *
 */
public class EstadoBasico extends StateBasedGame {

    static String title = "Proyect Python";//titulo ventana
    static AppGameContainer app2;
	
	/**
	 * Creacion del juego.
	 * 
	 */
	public EstadoBasico(String title) {
		super(title);
	}

	/**
	 * Principal y crea el juego
	 */
	public static void main(String[] args) throws SlickException {
		AppGameContainer app = new AppGameContainer(new EstadoBasico(title));
		// The window opens at Estado2's size (800x600) and fullscreen flag.
		app.setDisplayMode(Estado2.width, Estado2.height, Estado2.fullscreen);
		app.setAlwaysRender(true);
                
                app2=app;
		
		app.start();
	}

	@Override
	public void initStatesList(GameContainer container) throws SlickException {
		// Each state class is abstract, so an empty anonymous subclass is created. The first one
		// added, the menu, is the state entered at start.
		addState(new Estado1() {
		});
                     
                addState(new Estado2() {   
		});
                addState(new Estado3() {   
		});   
                addState(new Estado4() {   
		});   
                addState(new Estado5() {   
		});   
                
        }

    public int getID() {
        return 0;
    }
    
    public static void actualizaPantalla(){
       
        // This relies on app2 having been set by main. A failed mode change is logged at SEVERE
        // and is not passed on to the caller.
        try {
            app2.setDisplayMode(Estado2.width, Estado2.height,Estado2.fullscreen);
        } catch (SlickException ex) {
            Logger.getLogger(EstadoBasico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    }

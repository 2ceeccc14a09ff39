/*
 * Game-over state: it draws a background image and, on top, a robot animated by cycling through
 * four frames of row 1 of a sprite sheet with 162x162-pixel cells. update advances the frame and
 * render draws the current one. Escape returns to state 1.
 */
package dradevex;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Estado de fin de partida de nuestro juego.
 *
 *
 */
public abstract class Estado5 extends BasicGameState {

    
    //Imagenes
   
                    
    private Image imagenMenu;
    private SpriteSheet miSprinter1;
    
                   
            
                
    
    
    //Super robot
    private int posx;
    
    //General
    int tiempo;
    
    @Override
    public void init(GameContainer container, StateBasedGame game) throws SlickException {
        
        imagenMenu = new Image("imagenes\\gameover.png");
        miSprinter1=new SpriteSheet("imagenes\\SuperRobot.png",162,162);
        posx=0;
        //General
        tiempo = 0;
        
    }

   
    
    @Override
    public void update(GameContainer container, StateBasedGame game, int delta) {

        if (container.getInput().isKeyPressed(Input.KEY_ESCAPE)) {
            game.enterState(1); 
        }
        
        
        //SuperRobot
        
        tiempo++;
        if (tiempo>30){
            
            tiempo = 0;
            posx++;
            
        }
        
        // Columns 0 to 3 are used. After column 3 the increment gives 4, which is reset here to 0
        // before render reads it.
        if (posx>3){
            posx = 0;
        }
        
        
        
        
        
        
    }

    @Override
    public void render(GameContainer container, StateBasedGame game, Graphics g) {

        g.drawImage(imagenMenu, 0, 0);
       
        
        //Super robot
        miSprinter1.getSprite(posx, 1).draw(350, 350, 1, Color.white);
        
        
       
        
    }

    @Override
    public int getID() {
        return 5;
    }
    
}

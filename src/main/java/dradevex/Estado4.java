/*
 * Credits state: it draws one full-screen image from the top-left corner and returns to state 1
 * when Escape is pressed.
 */
package dradevex;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Estado de creditos de nuestro juego.
 *
 *
 */
public abstract class Estado4 extends BasicGameState {

    
    private Image imagenMenu;
    
    @Override
    public void init(GameContainer container, StateBasedGame game) throws SlickException {
        // The path is relative to the working directory and uses the same backslash form as the
        // other states' images.
        imagenMenu = new Image("imagenes\\creditos.png");
        
        
    }

    @Override
    public void update(GameContainer container, StateBasedGame game, int delta) {

        // No other key is handled, so the screen stays until Escape.
        if (container.getInput().isKeyPressed(Input.KEY_ESCAPE)) {
            game.enterState(1); 
        }
       
    }

    @Override
    public void render(GameContainer container, StateBasedGame game, Graphics g) {

        g.drawImage(imagenMenu, 0, 0);
        
    }

    @Override
    public int getID() {
        return 4;
    }
    
}

/*
 * Main menu state: it draws a menu image with a hand pointer whose height follows the selected
 * option, and the up and down keys move the selection. Enter switches to the state for options 1
 * to 3, or exits for option 4. The selection is re-evaluated only after more than 70 ms have built
 * up. init also sets the shared volume values that the settings state edits.
 */
package dradevex;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public abstract class Estado1 extends BasicGameState {

    
    //Imagenes
    private Image imagenMenu, mano;
    
    // Entrada de teclado.
    private Input entradaTeclado;
    
    
    // Variables del muñeco
    
    private int opccion ,tiempo,posOpccionY;
    
    @Override
    public void init(GameContainer container, StateBasedGame game) throws SlickException {
        imagenMenu = new Image("imagenes\\MenuJuego.png");
        mano = new Image("imagenes\\mano.png");
        entradaTeclado = container.getInput();
        // Option 1 is selected at start, but posOpccionY stays 50 until the first timed pass maps
        // it to 150.
        opccion = 1;
        posOpccionY = 50;
        Estado2.volumenMF = 0.5f;
        Estado2.volumenEE = 0.5f;
    }

   
    @Override
    public void update(GameContainer container, StateBasedGame game, int delta) {
        
        // Option numbers map to state IDs 2, 3 and 4, and option 4 ends the whole process.
        if (container.getInput().isKeyPressed(Input.KEY_ENTER)) {
            if(this.opccion == 1) game.enterState(2); 
            if(this.opccion == 2) game.enterState(3); 
            if(this.opccion == 3) game.enterState(4);
            if(this.opccion == 4) System.exit(0);
            }
        
        //opciones para controlar el muneco
        
        tiempo+=delta;
       
         if(tiempo>70){
           
         tiempo = 0;
                    if(container.getInput().isKeyPressed(Input.KEY_UP)) {
               this.opccion--;
               } 
                    // Wrapping is split. 0 becomes 4 only after the Y lookup, and a down press
                    // past 4 is caught on the next pass, so the pointer catches up one pass later.
                    // For example, option 4 plus down gives 5, and the next pass turns that into 1
                    // with Y 150.
                    if (this.opccion == 5)this.opccion = 1;
                    
                    if (this.opccion == 1)this.posOpccionY = 150;
                    if (this.opccion == 2)this.posOpccionY = 190;
                    if (this.opccion == 3)this.posOpccionY = 230;
                    if (this.opccion == 4)this.posOpccionY = 270;
                    if (this.opccion == 0)this.opccion = 4;
                    
                    if(container.getInput().isKeyPressed(Input.KEY_DOWN)) this.opccion++;
                    
                    
              
            }
            
        }
    
    
    @Override
    public void render(GameContainer container, StateBasedGame game, Graphics g) {
        
        g.drawImage(imagenMenu, 0, 0);
        g.drawImage(mano, 280, this.posOpccionY);
    }

    @Override
    public int getID() {
        return 1;
    }
    
}

/*
 * Settings state: the arrow keys move a hand pointer over four rows drawn at y 255, 305, 365 and
 * 415, and left or right changes the value in the selected row. It reads and writes the static
 * fields of Estado2 that the game shares: music and effects volume, window size and the fullscreen
 * flag. For size and fullscreen it asks EstadoBasico to reapply the display mode at once. Unlike
 * the main menu, it polls keys every frame with no timer, and Escape returns to state 1.
 */
package dradevex;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Estado de configuracion de nuestro juego.
 *
 *
 */
public abstract class Estado3 extends BasicGameState {

    //Imagenes
    private Image imagenMenu, mano;
    
    // Entrada de teclado.
    private Input entradaTeclado;
    
    
    // Variables del muñeco
    
    private int opccion ,tiempo,posOpccionY;
    
    @Override
    public void init(GameContainer container, StateBasedGame game) throws SlickException {
        imagenMenu = new Image("imagenes\\configuracion.png");
        mano = new Image("imagenes\\mano.png");
        entradaTeclado = container.getInput();
        opccion = 1;
        posOpccionY = 255;
    }

   
    @Override
    public void update(GameContainer container, StateBasedGame game, int delta) {

        if (container.getInput().isKeyPressed(Input.KEY_ESCAPE)) {
            game.enterState(1); 
        }
        if(container.getInput().isKeyPressed(Input.KEY_UP)) {
            this.opccion--;
        }
        // As in the menu, 0 becomes 4 only after the Y lookup, so an up press from row 1 moves the
        // pointer on the next frame.
        if (this.opccion == 5)this.opccion = 1;

        if (this.opccion == 1)this.posOpccionY = 255;
        if (this.opccion == 2)this.posOpccionY = 305;
        if (this.opccion == 3)this.posOpccionY = 365;
        if (this.opccion == 4)this.posOpccionY = 415;
        if (this.opccion == 0)this.opccion = 4;

        if(container.getInput().isKeyPressed(Input.KEY_DOWN)) this.opccion++;

        
        // Volume changes in steps of 0.1. Right applies while the value is at most 1, and left
        // applies while it is at least 0.1; for example, 0.5 becomes 0.6 and shows as 60. The
        // music is restarted with the new volume so the change is heard straight away.
        if(this.opccion == 1 && container.getInput().isKeyPressed(Input.KEY_RIGHT) && Estado2.volumenMF<=1) {
            Estado2.volumenMF+=0.1f;
            Estado2.musicaFondo.play(1.0f, Estado2.volumenMF);
           
        }
        
        if(this.opccion == 1 && container.getInput().isKeyPressed(Input.KEY_LEFT) && Estado2.volumenMF>=0.1) {
            Estado2.volumenMF-=0.1f;
            Estado2.musicaFondo.play(1.0f, Estado2.volumenMF);
           
        }
        
        // The effects volume is only stored here, and nothing in this state plays a sound with it.
        if(this.opccion == 2 && container.getInput().isKeyPressed(Input.KEY_RIGHT) && Estado2.volumenEE<=1) {
            Estado2.volumenEE+=0.1f;
           
        }
        
        if(this.opccion == 2 && container.getInput().isKeyPressed(Input.KEY_LEFT) && Estado2.volumenEE>=0.1) {
            Estado2.volumenEE-=0.1f; 
        }
        
        // The || short-circuits, so when left is pressed, the right key is not queried in that
        // frame.
        if (this.opccion ==4 && (container.getInput().isKeyPressed(Input.KEY_LEFT)||container.getInput().isKeyPressed(Input.KEY_RIGHT))){
            if (Estado2.fullscreen == true){
                Estado2.fullscreen = false;
                EstadoBasico.actualizaPantalla();
                  
            }
            else{
                Estado2.fullscreen = true;
                EstadoBasico.actualizaPantalla();
                  
            }
           
        }
        
        if (this.opccion ==3 && (container.getInput().isKeyPressed(Input.KEY_LEFT)||container.getInput().isKeyPressed(Input.KEY_RIGHT))){
            // Only two sizes cycle: a height of 600 switches to 1024x768, and any other height
            // switches to 800x600.
            if (Estado2.height == 600){
                Estado2.height =768;
                Estado2.width =1024;
                EstadoBasico.actualizaPantalla();
                  
            }
            else{
                Estado2.height =600;
                Estado2.width =800;
                EstadoBasico.actualizaPantalla();
                  
            }
            
        }
        
       
        }
    
    
    @Override
    public void render(GameContainer container, StateBasedGame game, Graphics g) {
        g.setBackground(Color.white);
        g.drawImage(imagenMenu, 0, 0);
        g.drawImage(mano, 280, this.posOpccionY);
        g.drawString("Volumen Musica "+(int)(Estado2.volumenMF*100), 330, 255);
        g.drawString("Volumen efectos especiales "+(int)(Estado2.volumenEE*100), 330, 305);
        g.drawString("Resolucion pantalla "+Estado2.width+"x"+Estado2.height, 330, 365);
        g.drawString("Pantalla completa "+Estado2.fullscreen, 330, 415);
        
       
    }

    @Override
    public int getID() {
        return 3;
    }
    
}

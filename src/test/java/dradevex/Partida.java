package dradevex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.opengl.InternalTextureLoader;

/**
 * El juego de EstadoBasico.main en una ventana cuyo teclado pone la prueba: teclas pulsadas (se
 * leen una vez) y mantenidas. Cada paso es un cuadro de 20 ms; los textos dibujados en el ultimo
 * cuadro quedan en textos.
 */
class Partida extends AppGameContainer {

    final EstadoBasico juego;
    final Set<Integer> pulsadas = new HashSet<Integer>(), mantenidas = new HashSet<Integer>();
    final List<String> textos = new ArrayList<String>();

    Partida() throws SlickException {
        this(new EstadoBasico(EstadoBasico.title));
    }

    private Partida(EstadoBasico juego) throws SlickException {
        super(juego);
        this.juego = juego;
        setDisplayMode(800, 600, Estado2.fullscreen);
        setAlwaysRender(true);
        EstadoBasico.app2 = this;
        setup();
    }

    @Override
    protected void initSystem() throws SlickException {
        super.initSystem();
        input = new Input(height) {
            public boolean isKeyPressed(int tecla) { return pulsadas.remove(tecla); }
            public boolean isKeyDown(int tecla) { return mantenidas.contains(tecla); }
        };
        try {
            java.lang.reflect.Field grafico = GameContainer.class.getDeclaredField("graphics");
            grafico.setAccessible(true);
            grafico.set(this, new Graphics(width, height) {
                public void drawString(String texto, float x, float y) {
                    textos.add(texto);
                    super.drawString(texto, x, y);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new SlickException("Sin graficos", e);
        }
    }

    void paso(int cuadros) throws SlickException {
        for (int i = 0; i < cuadros; i++) {
            textos.clear();
            updateAndRender(20);
        }
    }

    /** Pulsa la tecla y deja pasar los cuadros que la leen. */
    void pulsa(int tecla) throws SlickException {
        pulsadas.add(tecla);
        paso(10);
    }

    /** Mantiene las teclas durante los cuadros dados. */
    void mantiene(int cuadros, Integer... teclas) throws SlickException {
        for (Integer tecla : teclas) mantenidas.add(tecla);
        paso(cuadros);
        mantenidas.clear();
    }

    interface Condicion {
        boolean cumple() throws ReflectiveOperationException;
    }

    /** Mantiene las teclas hasta que se cumple la condicion, en 2000 cuadros como mucho. */
    void mantieneHasta(Condicion condicion, Integer... teclas) throws SlickException, ReflectiveOperationException {
        for (Integer tecla : teclas) mantenidas.add(tecla);
        for (int i = 0; i < 2000 && !condicion.cumple(); i++) paso(1);
        mantenidas.clear();
        org.junit.Assert.assertTrue("no se llega", condicion.cumple());
    }

    /** Mantiene UP, con las otras teclas, hasta que el salto acaba. */
    void salta(Integer... teclas) throws SlickException, ReflectiveOperationException {
        mantenidas.add(Input.KEY_UP);
        for (Integer tecla : teclas) mantenidas.add(tecla);
        do paso(1); while (entero("salto") != 0);
        mantenidas.clear();
    }

    int estado() {
        return juego.getCurrentStateID();
    }

    /** Campo privado del estado dado. */
    Object campo(int estado, String nombre) throws ReflectiveOperationException {
        Object objeto = juego.getState(estado);
        java.lang.reflect.Field campo = objeto.getClass().getSuperclass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return campo.get(objeto);
    }

    int entero(String nombre) throws ReflectiveOperationException {
        return (Integer) campo(2, nombre);
    }

    Objeto objeto(String nombre) throws ReflectiveOperationException {
        return (Objeto) campo(2, nombre);
    }

    /** Cierra la ventana y el sonido, y olvida las texturas y sonidos de esa ventana. */
    public void destroy() {
        super.destroy();
        SoundStore.get().clear();
        InternalTextureLoader.get().clear();
    }
}

/*
 * Each test drives a fresh Partida, whose keyboard the test sets, from the menu (state 1) into the
 * level (2), configuration (3), credits (4) and end-of-game (5) states, and checks state IDs,
 * drawn texts and private fields read by reflection. Partida.pulsa queues one press and runs ten
 * 20 ms frames, so each press is fully handled before the next assertion. The hand's row carries
 * over between presses and between states, so the order of presses in each test matters.
 */
package dradevex;

import static org.junit.Assert.*;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/** Arranque, menu principal, configuracion, creditos y fin de partida. */
public class MenusTest {

    private Partida partida;

    /**
     * A new window per test, so every test starts in the menu.
     */
    @Before
    public void abre() throws SlickException {
        partida = new Partida();
    }

    @After
    public void cierra() {
        // destroy also empties the sound and texture stores, so the next window does not get
        // resources tied to this closed one.
        partida.destroy();
    }

    /**
     * Reads the hand's y from the given state's private field; the value comes back boxed, hence
     * the cast.
     */
    private int posOpccionY(int estado) throws ReflectiveOperationException {
        return (Integer) partida.campo(estado, "posOpccionY");
    }

    @Test
    public void arrancaEnElMenu() throws Exception {
        assertEquals("Proyect Python", Display.getTitle());
        assertEquals(800, partida.getWidth());
        assertEquals(600, partida.getHeight());
        // The game starts in state 1, the main menu.
        assertEquals(1, partida.estado());
        // Los cinco estados han cargado sus recursos.
        assertNotNull(partida.campo(1, "mano"));
        assertNotNull(partida.campo(2, "mapa3"));
        assertNotNull(partida.campo(3, "imagenMenu"));
        assertNotNull(partida.campo(4, "imagenMenu"));
        assertNotNull(partida.campo(5, "miSprinter1"));
        // The background music is a static of Estado2 and is already playing while the menu shows.
        assertTrue(Estado2.musicaFondo.playing());
    }

    @Test
    public void menuMueveLaManoYEntraEnCadaEstado() throws Exception {
        // Rows are 40 px apart from y 150: one DOWN gives 190, two more give 270 (row 4), another
        // wraps to 150, and UP from row 1 wraps back to 270.
        partida.pulsa(Input.KEY_DOWN);
        assertEquals(190, posOpccionY(1));
        partida.pulsa(Input.KEY_DOWN);
        partida.pulsa(Input.KEY_DOWN);
        assertEquals(270, posOpccionY(1));
        partida.pulsa(Input.KEY_DOWN);
        assertEquals(150, posOpccionY(1));
        partida.pulsa(Input.KEY_UP);
        assertEquals(270, posOpccionY(1));

        // La fila 4 termina el programa.
        final int[] salida = {-1};
        // The manager records the status passed to System.exit and refuses the exit with an
        // exception, so the JVM keeps running; the empty checkPermission allows everything else,
        // including removing the manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int estado) {
                salida[0] = estado;
                throw new SecurityException("salida");
            }

            public void checkPermission(Permission permiso) {
            }
        });
        try {
            // ENTER on row 4 calls exit; the refusal is expected to come out of the frame loop as
            // a SlickException, and the status must be 0.
            partida.pulsa(Input.KEY_ENTER);
            fail("no sale");
        } catch (SlickException e) {
            assertEquals(0, salida[0]);
        } finally {
            // Removed in finally so later tests run without it even when an assertion fails.
            System.setSecurityManager(null);
        }

        // Desde la fila 4, DOWN pasa a las filas 1, 2 y 3: nivel, configuracion y creditos.
        for (int estado = 2; estado <= 4; estado++) {
            partida.pulsa(Input.KEY_DOWN);
            partida.pulsa(Input.KEY_ENTER);
            assertEquals(estado, partida.estado());
            partida.pulsa(Input.KEY_ESCAPE);
            assertEquals(1, partida.estado());
        }
    }

    @Test
    public void configuracionCambiaVolumenesPantallaYVuelve() throws Exception {
        partida.pulsa(Input.KEY_DOWN);
        partida.pulsa(Input.KEY_ENTER);
        assertEquals(3, partida.estado());

        // Musica: sube y vuelve a sonar al nuevo volumen, con sus limites.
        partida.pulsa(Input.KEY_RIGHT);
        // After one RIGHT the music volume is 0.6, shown as 60, and the music plays at that
        // volume.
        assertEquals(0.6f, Estado2.volumenMF, 0.001f);
        assertEquals(0.6f, Estado2.musicaFondo.getVolume(), 0.001f);
        assertTrue(Estado2.musicaFondo.playing());
        assertTrue(partida.textos.contains("Volumen Musica 60"));
        // Eight more presses would pass 1.0 but the text stops at 100; fourteen LEFT presses stop
        // at 0 with the music silent.
        for (int i = 0; i < 8; i++) partida.pulsa(Input.KEY_RIGHT);
        assertTrue(partida.textos.contains("Volumen Musica 100"));
        for (int i = 0; i < 14; i++) partida.pulsa(Input.KEY_LEFT);
        assertTrue(partida.textos.contains("Volumen Musica 0"));
        assertEquals(0f, Estado2.musicaFondo.getVolume(), 0.001f);

        // Row 2, at y 305, holds the effects volume; lowering it to 0.4 leaves the music at 0.
        partida.pulsa(Input.KEY_DOWN);
        assertEquals(305, posOpccionY(3));
        partida.pulsa(Input.KEY_LEFT);
        assertEquals(0.4f, Estado2.volumenEE, 0.001f);
        assertTrue(partida.textos.contains("Volumen efectos especiales 40"));
        assertEquals(0f, Estado2.volumenMF, 0.001f);

        partida.pulsa(Input.KEY_DOWN);
        partida.pulsa(Input.KEY_RIGHT);
        // RIGHT on row 3 resizes the container to 1024x768; LEFT goes back to 800x600.
        assertEquals(1024, partida.getWidth());
        assertEquals(768, partida.getHeight());
        assertTrue(partida.textos.contains("Resolucion pantalla 1024x768"));
        partida.pulsa(Input.KEY_LEFT);
        assertEquals(800, partida.getWidth());
        assertTrue(partida.textos.contains("Resolucion pantalla 800x600"));

        partida.pulsa(Input.KEY_DOWN);
        assertEquals(415, posOpccionY(3));
        // On row 4, at y 415, RIGHT sets fullscreen to true and LEFT to false, and the container
        // ends windowed.
        partida.pulsa(Input.KEY_RIGHT);
        assertTrue(partida.textos.contains("Pantalla completa true"));
        partida.pulsa(Input.KEY_LEFT);
        assertTrue(partida.textos.contains("Pantalla completa false"));
        assertFalse(partida.isFullscreen());

        partida.pulsa(Input.KEY_DOWN);
        // DOWN from row 4 wraps to row 1 at y 255.
        assertEquals(255, posOpccionY(3));
        partida.pulsa(Input.KEY_ESCAPE);
        assertEquals(1, partida.estado());
    }

    @Test
    public void creditosVuelvenAlMenu() throws Exception {
        // Two DOWN presses from row 1 reach row 3, which opens the credits, state 4.
        partida.pulsa(Input.KEY_DOWN);
        partida.pulsa(Input.KEY_DOWN);
        partida.pulsa(Input.KEY_ENTER);
        assertEquals(4, partida.estado());
        partida.pulsa(Input.KEY_ESCAPE);
        assertEquals(1, partida.estado());
    }

    @Test
    public void finDePartidaAnimaElRobotYVuelve() throws Exception {
        // ENTER on row 1 starts the level, and Q there goes to the end screen, state 5.
        partida.pulsa(Input.KEY_ENTER);
        partida.pulsa(Input.KEY_Q);
        assertEquals(5, partida.estado());
        // posx cycles from 0 to 3; 31 frames (620 ms) advance it by one, and 93 more make four
        // steps in all, back to the start.
        int posx = (Integer) partida.campo(5, "posx");
        partida.paso(31);
        assertEquals((posx + 1) % 4, partida.campo(5, "posx"));
        partida.paso(31 * 3);
        assertEquals(posx, partida.campo(5, "posx"));
        partida.pulsa(Input.KEY_ESCAPE);
        assertEquals(1, partida.estado());
    }
}

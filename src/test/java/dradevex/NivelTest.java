/*
 * Plays the level (state 2) as a user would, holding and pressing keys frame by frame, and reads
 * its private fields through Partida to check position, score, objects and the current map. The
 * helpers are routes that chain: alaPlataforma, then bajoElBaul, then alFinal; alSegundoMapa adds
 * the chest and the map 1 door, and alTercerMapa adds the map 2 doors. Their frame counts and stop
 * positions are tuned to the maps, to the walking speed of 3 px per frame and to the jump, so a
 * change to any of these breaks most tests.
 */
package dradevex;

import static org.junit.Assert.*;
import static org.newdawn.slick.Input.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

/**
 * El nivel (estado 2) sobre los tres mapas, jugado con el teclado desde el menu. El personaje esta
 * en x = 150 - posicionPantallaX, y = 480 - posicionPantallaY del mapa.
 */
public class NivelTest {

    private Partida partida;

    @Before
    public void entra() throws Exception {
        partida = new Partida();
        partida.pulsa(KEY_ENTER);
        // ENTER on the first menu row enters the level; the 40 extra frames let the character fall
        // to the floor before any test begins.
        partida.paso(40);
    }

    @After
    public void cierra() {
        partida.destroy();
    }

    /**
     * posicionPantallaX is the scroll offset, so an offset of 0 gives x 150 and an offset of -1158
     * gives 1308.
     */
    private int x() throws ReflectiveOperationException {
        return 150 - partida.entero("posicionPantallaX");
    }

    /**
     * Likewise, an offset of -176 gives the floor height, y 656.
     */
    private int y() throws ReflectiveOperationException {
        return 480 - partida.entero("posicionPantallaY");
    }

    /**
     * The field name carries an accent and must match the declared name exactly for reflection.
     */
    private int puntos() throws ReflectiveOperationException {
        return partida.entero("puntuación");
    }

    /** Desde el arranque del mapa 1 o 3, sobre la caja 1, a la plataforma de las monedas. */
    private void alaPlataforma() throws Exception {
        // Box 1 stops the walk at x 1308, which makes it a fixed starting point for the jumps and
        // walks that climb it and reach the coin platform.
        partida.mantieneHasta(() -> x() == 1308, KEY_RIGHT);
        partida.salta();
        partida.mantiene(20, KEY_RIGHT);
        partida.paso(30);
        partida.mantiene(19, KEY_RIGHT);
        partida.paso(30);
        partida.salta();
        partida.mantiene(30, KEY_RIGHT);
        partida.paso(10);
    }

    /** Por la plataforma hasta quedar bajo el baul (x 1965). */
    private void bajoElBaul() throws Exception {
        // 150 frames at 3 px per frame carry the character along the platform to x 1965.
        alaPlataforma();
        partida.mantiene(150, KEY_RIGHT);
    }

    /** Desde debajo del baul, por el hueco y la caja 2, hacia la puerta del final. */
    private void alFinal(Partida.Condicion hasta) throws Exception {
        // The stop condition comes from the caller: the map change, x 3130 in front of the locked
        // door, or finJuego.
        partida.mantiene(70, KEY_RIGHT);
        partida.paso(30);
        partida.salta(KEY_RIGHT);
        partida.mantiene(60, KEY_RIGHT);
        // Box 2 stops the walk at x 2808, as box 1 does at 1308.
        partida.mantieneHasta(() -> x() == 2808, KEY_RIGHT);
        partida.salta();
        partida.mantiene(20, KEY_RIGHT);
        partida.paso(30);
        partida.mantieneHasta(hasta, KEY_RIGHT);
    }

    private void alSegundoMapa() throws Exception {
        bajoElBaul();
        // The jump under the chest gives key 1, which the map 1 end door needs.
        partida.salta();
        alFinal(() -> partida.entero("mapa") == 2);
        partida.paso(20);
    }

    /** Las puertas del mapa 2 en el orden 1, 2, 3 y 4 suman 10. */
    private void puertasDelMapa2() throws Exception {
        // contadorPuerta is awaited at 3, 4, 6 and 10, so the four doors add 3, 1, 2 and 4;
        // reaching 10 changes to map 3.
        partida.mantieneHasta(() -> partida.entero("contadorPuerta") == 3, KEY_LEFT);
        partida.paso(20);
        partida.salta(KEY_LEFT);
        partida.paso(40);
        partida.salta(KEY_LEFT);
        partida.mantieneHasta(() -> partida.entero("contadorPuerta") == 4, KEY_LEFT);
        partida.paso(20);
        partida.salta(KEY_RIGHT);
        partida.paso(40);
        partida.salta(KEY_RIGHT);
        partida.mantieneHasta(() -> partida.entero("contadorPuerta") == 6, KEY_RIGHT);
        partida.paso(40);
        partida.mantiene(40, KEY_LEFT);
        partida.paso(30);
        partida.mantieneHasta(() -> partida.entero("contadorPuerta") == 10, KEY_RIGHT);
        partida.paso(60);
    }

    private void alTercerMapa() throws Exception {
        alSegundoMapa();
        puertasDelMapa2();
    }

    @Test
    public void andaSaltaYCae() throws Exception {
        // Cae desde el arranque hasta el suelo de la fila 22.
        assertEquals(656, y());
        // 30 frames right move from 150 to 240, 3 px per frame; 40 frames left would reach 120,
        // but the walk stops at the start, x 150.
        partida.mantiene(30, KEY_RIGHT);
        assertEquals(240, x());
        partida.mantiene(40, KEY_LEFT);
        assertEquals(150, x());
        partida.salta();
        // When salto is back to 0 the character is 174 px up, at y 482, and 60 more frames bring
        // it back to the floor.
        assertEquals(482, y());
        partida.paso(60);
        assertEquals(656, y());
        // Bajo la plataforma de la fila 18 el salto se para en su borde.
        partida.mantiene(100, KEY_RIGHT);
        partida.salta();
        assertTrue(y() >= 608);
        partida.paso(30);
        // La caja 1 para al personaje.
        partida.mantiene(400, KEY_RIGHT);
        // 400 frames at 3 px per frame would go far past, but box 1 holds the character at 1308.
        assertEquals(1308, x());
    }

    @Test
    public void teclasDelNivel() throws Exception {
        assertTrue(Estado2.musicaFondo.playing());
        // KEY_1 toggles the music; ESC, ENTER and Q then move between the menu, the level and the
        // end screen.
        partida.pulsa(KEY_1);
        assertFalse(Estado2.musicaFondo.playing());
        partida.pulsa(KEY_1);
        assertTrue(Estado2.musicaFondo.playing());
        partida.pulsa(KEY_ESCAPE);
        assertEquals(1, partida.estado());
        partida.pulsa(KEY_ENTER);
        assertEquals(2, partida.estado());
        partida.pulsa(KEY_Q);
        assertEquals(5, partida.estado());
    }

    @Test
    public void monedaSeCoge() throws Exception {
        alaPlataforma();
        // On the platform a jump takes coin 1 only: it is hidden, the coin count is 1, the score
        // is 50 and its sound plays, while coin 2 stays.
        partida.salta();
        assertFalse(partida.objeto("objetoMoneda1").isVisible());
        assertTrue(partida.objeto("objetoMoneda2").isVisible());
        assertEquals(1, partida.entero("contadorMonedas"));
        assertEquals(50, puntos());
        assertTrue(((Sound) partida.campo(2, "sonidoMoneda")).playing());
    }

    @Test
    public void baulDaLaLlave1() throws Exception {
        bajoElBaul();
        // Jumping under the chest sets its state to 1 and shows key 1, for a score of 150.
        partida.salta();
        assertEquals(1, partida.objeto("objetoBaul").getEstado());
        assertTrue(partida.objeto("objetoLlave1").isVisible());
        assertEquals(150, puntos());
    }

    @Test
    public void bombaReiniciaElNivel() throws Exception {
        partida.mantieneHasta(() -> x() == 1308, KEY_RIGHT);
        // M with RIGHT pushes box 1; RIGHT alone does not, as cajasCaenYSeEmpujan checks.
        partida.mantiene(30, KEY_M, KEY_RIGHT);
        assertTrue(partida.entero("empujeCaja1") > 0);
        // Standing at x 810 for 36 frames sets off the bomb: secuencia starts and "Boom " is
        // drawn.
        partida.mantieneHasta(() -> x() == 810, KEY_LEFT);
        partida.paso(36);
        assertTrue(partida.entero("secuencia") > 0);
        assertTrue(partida.textos.contains("Boom "));
        // When the sequence ends the level has reset: box 1 is unpushed, the character is back at
        // x 150 and, 60 frames later, on the floor.
        partida.mantieneHasta(() -> partida.entero("secuencia") == 0);
        assertEquals(0, partida.entero("empujeCaja1"));
        assertEquals(150, x());
        partida.paso(60);
        assertEquals(656, y());
    }

    @Test
    public void cajasCaenYSeEmpujan() throws Exception {
        partida.mantieneHasta(() -> x() == 1308, KEY_RIGHT);
        // La caja 2 ha caido de y 449 al suelo de la fila 22, y alli se queda.
        assertEquals(192, partida.entero("caeCaja2"));
        assertEquals(0, partida.entero("caeCaja1"));
        // RIGHT alone for 20 frames leaves box 1 where it is; M with RIGHT moves it and the
        // character past 1308, while box 2 stays where it fell.
        partida.mantiene(20, KEY_RIGHT);
        assertEquals(0, partida.entero("empujeCaja1"));
        partida.mantiene(60, KEY_M, KEY_RIGHT);
        assertTrue(partida.entero("empujeCaja1") > 10);
        assertTrue(x() > 1308);
        assertEquals(192, partida.entero("caeCaja2"));
    }

    @Test
    public void puertaDelNivel1ConLlaveLlevaAlMapa2() throws Exception {
        alSegundoMapa();
        // 650 points on reaching map 2; key 1 is used up and hidden.
        assertEquals(650, puntos());
        assertFalse(partida.objeto("objetoLlave1").isVisible());
        // Llega sobre la fila 17 del mapa 2 y puede andar.
        assertEquals(550, x());
        assertEquals(494, y());
        // 10 frames left move 30 px, from 550 to 520.
        partida.mantiene(10, KEY_LEFT);
        assertEquals(520, x());
    }

    @Test
    public void puertaDelNivel1SinLlaveNoAbre() throws Exception {
        bajoElBaul();
        // Without the chest jump there is no key: the walk stops at x 3130, the map stays 1 and
        // the score is 0, so walking alone scores nothing.
        alFinal(() -> x() == 3130);
        partida.paso(20);
        assertEquals(1, partida.entero("mapa"));
        assertEquals(0, puntos());
    }

    @Test
    public void segundoMapaSumaDiezYPasaAlTercero() throws Exception {
        alSegundoMapa();
        // Holding SPACE in map 2 draws the door counter as 0/10.
        partida.mantenidas.add(KEY_SPACE);
        partida.paso(1);
        assertTrue(partida.textos.contains("0/10"));
        // El cartel 1, junto a la puerta 1, muestra lo que ella suma.
        partida.mantieneHasta(() -> partida.textos.contains("3"), KEY_LEFT, KEY_SPACE);
        puertasDelMapa2();
        assertEquals(3, partida.entero("mapa"));
        assertEquals(1050, puntos());
    }

    @Test
    public void segundoMapaPasadoDeDiezVuelveACero() throws Exception {
        alSegundoMapa();
        // Holding RIGHT from the arrival point adds 4 per door: 4, 8, 12; 12 is past 10, so a few
        // frames later the counter is 0 and the map is still 2.
        for (int cuenta = 4; cuenta <= 12; cuenta += 4) {
            final int esperada = cuenta;
            partida.mantieneHasta(() -> partida.entero("contadorPuerta") == esperada, KEY_RIGHT);
            partida.paso(40);
        }
        partida.mantiene(5, KEY_LEFT);
        assertEquals(0, partida.entero("contadorPuerta"));
        assertEquals(2, partida.entero("mapa"));
    }

    @Test
    public void tercerMapaLlave2YPuertaFinal() throws Exception {
        alTercerMapa();
        assertEquals(3, partida.entero("mapa"));
        assertEquals(1050, puntos());
        // Sin la llave 1, la puerta de la llave 2 no da nada.
        partida.mantiene(83, KEY_RIGHT);
        partida.salta();
        partida.mantiene(67, KEY_RIGHT);
        partida.paso(10);
        partida.salta();
        assertFalse(partida.objeto("objetoLlave2").isVisible());
        // El baul da otra vez la llave 1; con ella, de vuelta, la puerta da la llave 2.
        bajoElBaul();
        // The chest adds 150 again, 1050 to 1200.
        partida.salta();
        assertTrue(partida.objeto("objetoLlave1").isVisible());
        assertEquals(1200, puntos());
        // From x 801 the same jumps reach the door, which now shows key 2 and adds 100.
        partida.mantieneHasta(() -> x() == 801, KEY_LEFT);
        partida.salta();
        partida.mantiene(60, KEY_LEFT);
        partida.paso(10);
        partida.salta();
        assertTrue(partida.objeto("objetoLlave2").isVisible());
        assertEquals(1300, puntos());
        bajoElBaul();
        // The end door with key 2 sets finJuego and brings the score to 1900; two frames later the
        // end screen, state 5, is current.
        alFinal(() -> (Boolean) partida.campo(2, "finJuego"));
        assertEquals(1900, puntos());
        partida.paso(2);
        assertEquals(5, partida.estado());
    }

    @Test
    public void caidaReiniciaDesdeElMapa1() throws Exception {
        alTercerMapa();
        alaPlataforma();
        // Holding RIGHT past the platform in map 3 leads back to map 1: mapa1 is again the same
        // object as mapa0, the score is 0 and the character lands at y 656.
        partida.mantieneHasta(() -> partida.entero("mapa") == 1, KEY_RIGHT);
        assertSame(partida.campo(2, "mapa1"), partida.campo(2, "mapa0"));
        assertEquals(0, puntos());
        partida.paso(60);
        assertEquals(656, y());
    }
}

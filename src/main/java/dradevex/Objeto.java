package dradevex;

import org.newdawn.slick.Image;
import org.newdawn.slick.SpriteSheet;

/**
 * Objeto del nivel: una posicion en pantalla, un estado (el cuadro del sprinter que se dibuja) y
 * su visibilidad. Se crea con un sprinter (baul, bomba, monedas) o con una imagen y su tamaño
 * (cajas, llaves).
 */
public class Objeto {

    private int posX, posY, ancho, alto, estado;
    private boolean visible;
    private SpriteSheet sprinter;
    private Image imagen;

    public Objeto(int posX, int posY, int estado, SpriteSheet sprinter, boolean visible) {
        this.posX = posX;
        this.posY = posY;
        this.estado = estado;
        this.sprinter = sprinter;
        this.visible = visible;
    }

    public Objeto(int posX, int posY, int ancho, int alto, int estado, Image imagen, boolean visible) {
        this.posX = posX;
        this.posY = posY;
        this.ancho = ancho;
        this.alto = alto;
        this.estado = estado;
        this.imagen = imagen;
        this.visible = visible;
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public int getAncho() {
        return ancho;
    }

    public int getAlto() {
        return alto;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public SpriteSheet getSprinter() {
        return sprinter;
    }

    public Image getImagen() {
        return imagen;
    }
}

// Stand-in for the renderer, whose GPU graphics library is not part of this build: it draws the
// widgets' calls with the JDK's headless Java2D into an image, which it writes as PNG.
package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.Rect;
import com.drarovan.base.geom.Rectangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import unnamed.Payload;

/** Draws one picture at a time, on a white background. */
public final class Java2DRenderer implements GraphicsContext {
    private BufferedImage image;
    private Graphics2D graphics;

    @Override
    public com.drarovan.graphics.GraphicsContext beginFrame(int width, int height) {
        image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.BLACK);
        return new Frame();
    }

    @Override
    public void translate(double dx, double dy) {
        graphics.translate(dx, dy);
    }

    @Override
    public void writePng(File file) throws IOException {
        graphics.dispose();
        if (!ImageIO.write(image, "png", file))
            throw new IOException("no PNG writer");
    }

    /** The calls of the widgets, on the current path. */
    private final class Frame implements com.drarovan.graphics.GraphicsContext {
        private Path2D.Double path = new Path2D.Double();

        @Override
        public void setColor(Payload color) {
            graphics.setColor(new Color(color.red(), color.green(), color.blue(), color.alpha()));
        }

        @Override
        public void setLineWidth(double width) {
            graphics.setStroke(new BasicStroke((float) width));
        }

        @Override
        public void moveTo(double x, double y) {
            path.moveTo(x, y);
        }

        @Override
        public void lineTo(double x, double y) {
            path.lineTo(x, y);
        }

        @Override
        public void rectangle(Rect rect) {
            rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }

        @Override
        public void rectangle(long x, long y, long width, long height) {
            path.append(new java.awt.Rectangle((int) x, (int) y, (int) width, (int) height), false);
        }

        @Override
        public void stroke() {
            graphics.draw(path);
            path = new Path2D.Double();
        }

        @Override
        public void fill() {
            graphics.fill(path);
            path = new Path2D.Double();
        }

        @Override
        public Rectangle getClipBounds() {
            java.awt.Rectangle clip = graphics.getClipBounds();
            return clip != null ? new Rectangle(clip.x, clip.y, clip.width, clip.height)
                    : new Rectangle(0, 0, image.getWidth(), image.getHeight());
        }

        @Override
        public long scale(long length) {
            return length;
        }
    }
}

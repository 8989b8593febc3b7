/*
 * Static image helpers: loading icons and images from the classpath, converting between Icon,
 * Image and BufferedImage, and producing recolored, flipped, rotated, shaped, scaled or stacked
 * images. Each transform paints into a newly allocated ARGB image with Graphics2D and disposes the
 * graphics afterwards, so the input image is not drawn on. Scaling helpers clamp sizes to at least
 * one pixel because a BufferedImage cannot have a zero dimension.
 */
package ui;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.log.Logs;
import app.theme.ThemeManager;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImgUtil {
    /**
     * Looks up a PNG in a fixed icons folder on the classpath; a missing resource throws
     * NullPointerException with the full path in the message.
     */
    public static URL iconUrl(String pName) {
        URL url = ImgUtil.class.getResource("/de/maggicraft/icons/" + pName + ".png");
        if (url == null) {
            throw new NullPointerException("invalid url: " + "/de/maggicraft/icons/" + pName + ".png");
        } else {
            return url;
        }
    }

    /**
     * The theme's icon set name is put directly before pName, with no separator added between
     * them.
     */
    public static URL imageUrl(String pName) {
        URL url = ImgUtil.class.getResource(ThemeManager.getIconSetName() + pName + ".png");
        if (url == null) {
            throw new NullPointerException("invalid url: " + ThemeManager.getIconSetName() + pName + ".png");
        } else {
            return url;
        }
    }

    /**
     * A missing resource ends in a NullPointerException, not in an empty icon.
     */
    public static ImageIcon loadIcon(String pName) {
        try {
            return new ImageIcon(iconUrl(pName));
        }
        catch (NullPointerException e) {
            throw new NullPointerException("name: " + pName + ", url: " + iconUrl(pName));
        }
    }

    public static ImageIcon loadImageIcon(String pName) {
        try {
            return new ImageIcon(imageUrl(pName));
        }
        catch (NullPointerException e) {
            throw new NullPointerException("name: " + pName + ", url: " + imageUrl(pName));
        }
    }

    /**
     * An ImageIcon returns its own image with no copy; any other icon is painted into a new image.
     */
    public static Image getImg(@NotNull Icon pIcon) {
        if (pIcon instanceof ImageIcon) {
            return ((ImageIcon)pIcon).getImage();
        }

        // The RGB type has no alpha channel, so parts the icon leaves transparent come out black,
        // the initial pixel value.
        BufferedImage image = new BufferedImage(pIcon.getIconWidth(), pIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        pIcon.paintIcon(null, graphics, 0, 0);
        return image;
    }

    @NotNull
    @Contract("_ -> new")
    public static ImageIcon imageToIcon(@NotNull Image pImage) {
        return new ImageIcon(pImage);
    }

    /**
     * Logs and returns null on a read error; ImageIO.read also returns null when no reader handles
     * the format.
     */
    @Nullable
    public static BufferedImage readImage(String pName) {
        try {
            return ImageIO.read(imageUrl(pName));
        } catch (IOException e) {
            Logs.log(e);
            return null;
        }
    }

    /**
     * A read error is logged and then reported as IllegalArgumentException with the absolute path.
     */
    public static BufferedImage getBuffered(@NotNull File pFile) {
        try {
            return ImageIO.read(pFile);
        } catch (IOException e) {
            Logs.log(e);
        }
        throw new IllegalArgumentException("null buffered for: " + pFile.getAbsolutePath());
    }

    @NotNull
    public static BufferedImage getBuffered(@NotNull Icon pIcon) {
        BufferedImage image = new BufferedImage(pIcon.getIconWidth(), pIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        pIcon.paintIcon(null, image.getGraphics(), 0, 0);
        return image;
    }

    /**
     * An image that is already a BufferedImage is returned as the same object; any other is copied
     * into a new ARGB image.
     */
    @NotNull
    public static BufferedImage getBuffered(@NotNull Image pImg) {
        if (pImg instanceof BufferedImage) {

            return (BufferedImage)pImg;
        }

        // Create a buffered image with transparency
        BufferedImage bimage = new BufferedImage(pImg.getWidth(null), pImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);

        // Draw the image on to the buffered image
        Graphics2D bGr = bimage.createGraphics();
        bGr.drawImage(pImg, 0, 0, null);
        bGr.dispose();

        return bimage;
    }

    /**
     * Keeps each pixel's alpha and replaces its color; for example, pixel 0x80FF0000 with
     * Color.BLUE becomes 0x800000FF, and the given color's own alpha is ignored.
     */
    @NotNull
    public static BufferedImage changeColor(@NotNull BufferedImage pBuffered, @NotNull Color pColor) {
        int red = pColor.getRed();
        int green = pColor.getGreen();
        int blue = pColor.getBlue();

        BufferedImage colored = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);

        for (int x = 0; x < pBuffered.getWidth(); x++) {
            for (int y = 0; y < pBuffered.getHeight(); y++) {
                int pixel = pBuffered.getRGB(x, y);
                int alpha = (pixel >> 24) & 0xFF;
                Color temp = new Color((red & 0xFF) , (green & 0xFF), (blue & 0xFF), alpha);
                colored.setRGB(x, y, temp.getRGB());
            }
        }
        return colored;
    }

    @NotNull
    public static BufferedImage flipHorizontal(@NotNull BufferedImage pBuffered) {
        // The translate applies first, then the mirror: x becomes w minus x, so with width 100 a
        // pixel at x 10 lands at x 90.
        final AffineTransform tx = new AffineTransform();
        tx.concatenate(AffineTransform.getScaleInstance(-1, 1));
        tx.concatenate(AffineTransform.getTranslateInstance(-pBuffered.getWidth(), 0));
        return makeTransformed(pBuffered, tx);
    }

    @NotNull
    private static BufferedImage makeTransformed(@NotNull BufferedImage pBuffered, AffineTransform pTransform) {
        // The output keeps the input size, so content moved outside these bounds is cut off.
        BufferedImage outputImage = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = outputImage.createGraphics();
        g.transform(pTransform);
        g.drawImage(pBuffered, 0, 0, null);
        g.dispose();
        return outputImage;
    }

    @NotNull
    public static BufferedImage makeRotated(@NotNull BufferedImage pBuffered, double pAngle) {
        // The angle is in degrees and turns about the image center; corners that turn past the
        // original bounds are cut off when drawn at 0,0.
        final AffineTransform affineTransform = AffineTransform.getRotateInstance(Math.toRadians(pAngle), pBuffered.getWidth() / 2.0f, pBuffered.getHeight()/ 2.0f);
        final AffineTransformOp affineTransformOp =  new AffineTransformOp(affineTransform, AffineTransformOp.TYPE_BILINEAR);
        return makeTransformed(pBuffered, affineTransformOp);
    }

    @NotNull
    public static BufferedImage makeTransformed(BufferedImage pBuffered, @NotNull AffineTransformOp pTransformOp) {
        // filter with a null destination builds its own result, which is then drawn into a
        // same-sized ARGB image.
        BufferedImage outputImage = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = outputImage.createGraphics();
        g.drawImage(pTransformOp.filter(pBuffered, null), 0, 0, null);
        g.dispose();
        return outputImage;
    }

    /**
     * @param pBuffered an image
     * @return that image clipped to the ellipse filling its bounds
     */
    @NotNull
    public static BufferedImage makeCircle(@NotNull BufferedImage pBuffered) {
        return makeShaped(pBuffered, new Ellipse2D.Double(0, 0, pBuffered.getWidth(), pBuffered.getHeight()));
    }

    @NotNull
    public static BufferedImage makeRound(@NotNull BufferedImage pBuffered, int pDim) {
        return makeShaped(pBuffered, new RoundRectangle2D.Double(0, 0, pBuffered.getWidth(), pBuffered.getHeight(), pDim, pDim));
    }

    /**
     * The canvas size comes from the shape's bounds, not from the image.
     */
    @NotNull
    public static BufferedImage makeShaped(BufferedImage pImg, @NotNull Shape pShape) {
        BufferedImage bi = new BufferedImage((int)pShape.getBounds().getWidth(),
                                             (int)pShape.getBounds().getHeight(),
                                             BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = bi.createGraphics();
        // Src writes the white fill with no blending, so pixels outside the shape keep zero alpha.
        g2.setComposite(AlphaComposite.Src);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.WHITE);
        g2.fill(pShape);
        // SrcAtop draws the image only where the fill left alpha, clipping it to the shape with
        // antialiased edges.
        g2.setComposite(AlphaComposite.SrcAtop);
        g2.drawImage(pImg, 0,0, null);
        g2.dispose();
        return bi;
    }

    /**
     * Uses the smaller ratio so the icon fits both limits; a 200x100 icon in a 50x50 box gets
     * min(0.25, 0.5) = 0.25 and becomes 50x25, and a larger box enlarges it.
     */
    public static ImageIcon scaleIconProportionally(@NotNull ImageIcon pIcon, int pWidth, int pHeight) {
        double prop = Math.min((double) pWidth / pIcon.getIconWidth(),
                               (double) pHeight / pIcon.getIconHeight());
        int w = (int)(pIcon.getIconWidth() * prop);
        if (w <= 0) {
            w = 1;
        }
        int h = (int)(pIcon.getIconHeight() * prop);
        if (h <= 0) {
            h = 1;
        }
        return makeScaled(pIcon, w, h);
    }

    /**
     * Sizes of zero or below become 1.
     */
    public static ImageIcon makeScaled(@NotNull ImageIcon pIcon, int pWidth, int pHeight) {
        if (pWidth <= 0) {
            pWidth = 1;
        }
        if (pHeight <= 0) {
            pHeight = 1;
        }
        return new ImageIcon(pIcon.getImage().getScaledInstance(pWidth, pHeight, Image.SCALE_SMOOTH));
    }

    @NotNull
    public static BufferedImage scaleProportionally(BufferedImage pImage, int pWidth, int pHeight) {
        double prop = Math.min((double) pWidth / pImage.getWidth(),
                               (double) pHeight / pImage.getHeight());
        int w = (int)(pImage.getWidth() * prop);
        if (w <= 0) {
            w = 1;
        }
        int h = (int)(pImage.getHeight() * prop);
        if (h <= 0) {
            h = 1;
        }
        return makeScaled(pImage, w, h);
    }

    /**
     * Draws a smooth-scaled copy into an ARGB image of exactly the requested size.
     */
    @NotNull
    public static BufferedImage makeScaled(BufferedImage pImage, int pWidth, int pHeight) {
        BufferedImage rImage = new BufferedImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D bGr = rImage.createGraphics();
        bGr.drawImage(pImage.getScaledInstance(pWidth, pHeight, Image.SCALE_SMOOTH), 0, 0, null);
        bGr.dispose();
        return rImage;
    }

    @NotNull
    public static BufferedImage combine(BufferedImage... pImages) {
        return combineCentered(false, pImages);
    }

    /**
     * The canvas is the widest width by the tallest height; images are drawn in argument order, so
     * later ones sit on top. An empty array gives a 0x0 size, which the BufferedImage constructor
     * rejects.
     */
    @NotNull
    public static BufferedImage combineCentered(boolean pCentered, BufferedImage... pImages) {
        int mw = 0;
        int mh = 0;
        for (BufferedImage bufferedImage : pImages) {
            if (bufferedImage.getWidth() > mw) {
                mw = bufferedImage.getWidth();
            }
            if (bufferedImage.getHeight() > mh) {
                mh = bufferedImage.getHeight();
            }
        }
        BufferedImage nImage = new BufferedImage(mw, mh, BufferedImage.TYPE_INT_ARGB);
        final Graphics graphics = nImage.getGraphics();
        for (BufferedImage bufferedImage : pImages) {
            int x = 0;
            int y = 0;
            if (pCentered) {
                // Centers each image; a 32-pixel image on a 64-pixel canvas starts at x 16, and
                // odd differences round down.
                x = (mw - bufferedImage.getWidth()) / 2;
                y = (mh - bufferedImage.getHeight()) / 2;
            }
            graphics.drawImage(bufferedImage, x, y, null);
        }
        return nImage;
    }
}

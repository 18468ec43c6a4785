/*
 * Provides static drawing and measuring helpers over a libGDX Batch in pixel coordinates. Screen
 * size and ratio are read once in the static initializer, so the class must first be touched after
 * Gdx.graphics is available. Size conversions use screenRatio, which is height divided by width.
 * Circles and objects are drawn as squares around a centre, rotated about that centre. Lines are
 * stretched textures rotated about their start point, and borders are built from four such lines.
 * Text measurement reuses one shared GlyphLayout.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.GameObject;

public class GraphicsYio {

	public static final float borderThickness;
	public static float height;
	public static float width;
	public static float screenRatio;
	private static GlyphLayout glyphLayout;
	/**
	 * These are quality levels numbered 0 to 2.
	 */
	public static final int QUALITY_LOW = 0;
	public static final int QUALITY_NORMAL = 1;
	public static final int QUALITY_HIGH = 2;


	/**
	 * Divides by height/width, turning a width-relative size into the matching height fraction. On
	 * a 1080x1920 screen the ratio is about 1.778, so 0.04 becomes 0.0225.
	 */
	public static double convertToHeight(double d) {
		return d / (double) screenRatio;
	}


	/**
	 * Multiplies by height/width. On a 1080x1920 screen, 0.07 becomes about 0.124.
	 */
	public static double convertToWidth(double d) {
		return d *(double) screenRatio;
	}


	public static void drawByCircle(Batch batch, TextureRegion textureRegion, CircleYio circleYio) {
		drawFromCenterRotated(batch, textureRegion, circleYio.center.x, circleYio.center.y, circleYio.radius, circleYio.angle);
	}



	public static void drawByRectangle(Batch batch, TextureRegion textureRegion, RectangleYio rectangleYio) {
		batch.draw(textureRegion, (float) rectangleYio.x, (float) rectangleYio.y, rectangleYio.width, rectangleYio.height);
	}

	
	public static void drawFromCenter(SpriteBatch spriteBatch, TextureRegion textureRegion, double x, double y, double d) {
		spriteBatch.draw(textureRegion, (float) (x - d), (float) (y - d), (float) (d * 2), (float) (d * 2));
	}


	public static void drawFromCenter(SpriteBatch spriteBatch, TextureRegion textureRegion, GameObject gameObject) {
		drawFromCenter(spriteBatch, textureRegion, gameObject.viewPosition.x, gameObject.viewPosition.y, gameObject.getViewRadius());
	}


	/**
	 * d is the half size. The origin (d, d) is the centre, so rotation happens around the point
	 * (x, y). The factor 57.29 converts the radian angle d2 to degrees.
	 */
	public static void drawFromCenterRotated(Batch batch, TextureRegion textureRegion, double x, double y, double d, double d2) {
		batch.draw(textureRegion, (float) (x - d), (float) (y - d), (float) d, (float) d, (float) (d * 2), (float) (d * 2), 1.0f, 1.0f, (float) d2 * 57.29f);
	}


	public static void drawFromCenterRotated(Batch batch, TextureRegion textureRegion, GameObject gameObject, double d) {
		batch.draw(textureRegion, gameObject.viewPosition.x - gameObject.getViewRadius(), gameObject.viewPosition.y - gameObject.getViewRadius(), gameObject.getViewRadius(), gameObject.getViewRadius(), (float) (gameObject.getViewRadius() * 2.0), (float) (gameObject.getViewRadius() * 2.0), 1.0f, 1.0f, (float) d * 57.29f);
	}
	

	public static void drawLine(SpriteBatch spriteBatch, TextureRegion textureRegion, double x1, double y1, double x2, double y2, double thickness) {
		// The texture starts at (x1, y1), with its length equal to the distance between the
		// points. Shifting it down by half the thickness and setting the origin at (0,
		// thickness/2) centres the band on the line. The angle is converted from radians to
		// degrees.
		spriteBatch.draw(textureRegion, (float) x1, (float) (y1 - 0.5 * thickness), 0, (float) (thickness * 0.5f), (float) Yio.distance(x1, y1, x2, y2), (float) thickness, 1.0f, 1.0f, (float) (Yio.angle(x1, y1, x2, y2) * (180 / Math.PI)));
	}


	public static void drawLine(SpriteBatch spriteBatch, TextureRegion textureRegion, LineYio lineYio) {
		drawLine(spriteBatch, textureRegion, lineYio.start, lineYio.finish, lineYio.thickness);
	}


	public static void drawLine(SpriteBatch spriteBatch, TextureRegion textureRegion, PointYio p1, PointYio p2, double thickness) {
		drawLine(spriteBatch, textureRegion, p1.x, p1.y, p2.x, p2.y, thickness);
	}
	

	public static float getTextHeight(BitmapFont bitmapFont, String string) {
		// The static layout is overwritten on every call, so the result reflects only the latest
		// string.
		glyphLayout.setText(bitmapFont, string);
		return glyphLayout.height;
	}


	public static float getTextWidth(BitmapFont bitmapFont, String string) {
		glyphLayout.setText(bitmapFont, string);
		return glyphLayout.width;
	}
	
	
	public static TextureRegion loadTextureRegion(String path, boolean mipmap ) {
		Texture texture = new Texture(Gdx.files.internal(path));	
		// The flag only switches filtering to Linear for both min and mag. The texture is loaded
		// the same way either way.
		if ( mipmap )
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new TextureRegion(texture);
	}


	public static void renderBorder(SpriteBatch spriteBatch, TextureRegion textureRegion, RectangleYio rectangleYio) {
		renderBorder(spriteBatch, textureRegion, rectangleYio, borderThickness);
	}
	

	public static void renderBorder(SpriteBatch spriteBatch, TextureRegion textureRegion, RectangleYio rectangleYio, float f) {
		// Draws the left, bottom, top and right edges in that order.
		drawLine(spriteBatch, textureRegion, rectangleYio.x, rectangleYio.y, rectangleYio.x, rectangleYio.y + rectangleYio.height, f);
		drawLine(spriteBatch, textureRegion, rectangleYio.x, rectangleYio.y, rectangleYio.x + rectangleYio.width, rectangleYio.y, f);
		drawLine(spriteBatch, textureRegion, rectangleYio.x, rectangleYio.y + rectangleYio.height, rectangleYio.x + rectangleYio.width, rectangleYio.y + rectangleYio.height, f);
		drawLine(spriteBatch, textureRegion, rectangleYio.x + rectangleYio.width, rectangleYio.y, rectangleYio.x + rectangleYio.width, rectangleYio.y + rectangleYio.height, f);
	}
	
	
	public static void renderText(SpriteBatch spriteBatch,BitmapFont bitmapFont, String string, PointYio pointYio) {	
		bitmapFont.draw(spriteBatch, string, (float) pointYio.x, (float) pointYio.y);
	}


	public static void renderText(SpriteBatch spriteBatch, RenderableTextYio renderableTextYio) {
		renderText(spriteBatch, renderableTextYio.font, renderableTextYio.string, renderableTextYio.position);
	}


	public static void renderTextOptimized(SpriteBatch spriteBatch, TextureRegion textureRegion, RenderableTextYio renderableTextYio, float f) {
		// Below 0.92 alpha the glyphs are skipped. A faint rectangle is drawn over the text bounds
		// instead, at 15% of f, so f = 0.5 gives alpha 0.075. Batch alpha is then set back to 1
		// rather than to its earlier value.
		if ((double) f < 0.92) {
			setBatchAlpha(spriteBatch, (double) f * 0.15);
			drawByRectangle(spriteBatch, textureRegion, renderableTextYio.bounds);
			setBatchAlpha(spriteBatch, 1);
			return;
		}
		// Font alpha is restored to 1 after drawing, not to its earlier value.
		setFontAlpha(renderableTextYio.font, f);
		renderText(spriteBatch, renderableTextYio);
		setFontAlpha(renderableTextYio.font, 1);
	}


	public static void setBatchAlpha(SpriteBatch spriteBatch, double d) {
		// Keeps the batch's current RGB and replaces only the alpha.
		Color color = spriteBatch.getColor();
		spriteBatch.setColor(color.r, color.g, color.b, (float) d);
	}



	public static void setFontAlpha(BitmapFont bitmapFont, double d) {
		Color color = bitmapFont.getColor();
		bitmapFont.setColor(color.r, color.g, color.b, (float) d);
	}
	
	static {
		// Runs once on first use of the class, fixing width, height, screenRatio and a border
		// thickness of 0.4% of screen width.
		glyphLayout = new GlyphLayout();
		GraphicsYio.height = (float) Gdx.graphics.getHeight();
		GraphicsYio.width = (float) Gdx.graphics.getWidth();
		GraphicsYio.screenRatio = GraphicsYio.height / GraphicsYio.width;
		borderThickness = 0.004f * GraphicsYio.width;
	}
}

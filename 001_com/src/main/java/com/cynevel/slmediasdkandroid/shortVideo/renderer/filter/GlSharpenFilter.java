/*
 * Hands each frame to the RenderManager engine, which renders the effect chosen by name and
 * strength, instead of running the filter's own shader. Name and strength go to RenderWrapper on
 * setup, and again on the first draw after either one changes. Release shuts the engine down.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.text.TextUtils;

import app.filter.face.RenderManager;
import app.filter.face.RenderWrapper;

public class GlSharpenFilter extends GlFilter {

	public String name;
	public float strength;
	public boolean isDirty;
	public int filterIndex;

	public GlSharpenFilter(String name, float strength) {
		super("attribute highp vec4 aPosition;\n" +
						"attribute vec4 aTextureCoord;\n" +
						"varying vec2 vTextureCoord;\n" +
						"uniform mat4 uMVPMatrix;\n" +
						"void main() {\n" +
						"gl_Position = uMVPMatrix * aPosition;\n" +
						"vTextureCoord = aTextureCoord.xy;\n" +
						"}\n",
				"precision mediump float;\n" +
						"varying vec2 vTextureCoord;\n" +
						"uniform sampler2D sTexture;\n" +
						"void main() {\n" +
						"gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
						"}\n",
				VERTICES_DATA);
		this.name = name;
		this.strength = strength;
	}

	@Override
	public int draw(int textureId, int width, int height, long time, boolean toFrameBuffer) {
		// Changes made through setName or setStrength reach the engine here, once, on the next
		// drawn frame.
		if (isDirty) {
			isDirty = false;
			RenderWrapper.addItemWithName(name, strength);
		}
		if (toFrameBuffer) {
			fbo.bindFbo();
		}
		// filterIndex increases by one on every draw. Without toFrameBuffer the currently bound
		// frame buffer is the render target.
		int targetFbo = toFrameBuffer ? fbo.getFrameBufferId() : boundFrameBuffer();
		RenderManager.getInstance().renderFrame(0, textureId, width, height, targetFbo, filterIndex++, false);

		if (toFrameBuffer) {
			fbo.unBindFbo();
		}
		// When drawing offscreen the caller gets the frame buffer's texture; otherwise the output
		// went to the bound frame buffer and the input id is returned unchanged.
		return toFrameBuffer ? fbo.getTextureId() : textureId;
	}

	@Override
	public void release() {
		super.release();
		RenderWrapper.shutdownEngine();
	}

	public void setName(String name) {
		// Setting the same name again, including null twice, leaves isDirty untouched; setStrength
		// has no such check and marks the filter dirty on every call.
		if (TextUtils.equals(this.name, name)) {
			return;
		}
		this.name = name;
		isDirty = true;
	}

	public void setStrength(float strength) {
		this.strength = strength;
		isDirty = true;
	}

	@Override
	public void setup() {
		super.setup();
		RenderWrapper.addItemWithName(name, strength);
	}
}

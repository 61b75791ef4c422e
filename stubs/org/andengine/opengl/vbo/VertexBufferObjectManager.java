// Stands in for the AndEngine engine: the manager of vertex buffers. Nothing is drawn here, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

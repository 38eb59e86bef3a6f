// Stand-in for the Flutter embedding: how a Flutter view would be rendered.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}

// Stand-in for the Flutter embedding: whether a Flutter view would be drawn transparent.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}

// Stand-in for the Flutter engine: the messenger that channels are opened on.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}

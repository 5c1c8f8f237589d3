/*
 * Tells apart three kinds of stream: the container, video and audio.
 */
package com.zenriren.media;

public enum StreamKind {
	Container, Video, Audio;
}

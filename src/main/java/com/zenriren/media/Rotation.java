/*
 * Lists five rotation and flip choices as plain constants with no attached values.
 */
package com.zenriren.media;

public enum Rotation {
	CounterClockwise90VerticalFlip, Clockwise90, CounterClockwise90, Clockwise90VerticalFlip, Rotate180
}

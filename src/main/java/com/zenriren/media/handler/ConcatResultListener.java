/*
 * Receives one result code per concatenation; ConcatHandler sends 0 when done.
 */
package com.zenriren.media.handler;

public interface ConcatResultListener
{
  void onConcatResult(int resultCode);
}

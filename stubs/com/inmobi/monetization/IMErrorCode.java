/*
 * Stand-in for the InMobi SDK's error codes (an ad service, not rebuilt here); the stand-in never
 * fails, so none is reported.
 */
package com.inmobi.monetization;

public enum IMErrorCode
{
	NO_FILL
}

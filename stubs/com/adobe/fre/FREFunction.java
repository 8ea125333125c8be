/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which the runtime supplies and no
 * registry serves: only what this project calls, and what the runtime's side needs to use it.
 */
package com.adobe.fre;

/** A function that ActionScript calls by the name under which its context lists it. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}

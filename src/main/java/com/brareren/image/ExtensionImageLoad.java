/*
 * Extension entry point; the runtime calls createContext to obtain the context that carries the
 * image functions.
 */
package com.brareren.image;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point of the native extension; creates the image loading context.
 */
public class ExtensionImageLoad implements FREExtension {

  @Override
  public FREContext createContext(String extId) {
    Log.i("AIRAndroidExtension", "createContext");
    // The extension id is ignored; each call gets a fresh context.
    return new ExtensionContextImageLoad();
  }

  @Override
  public void dispose() {
    Log.i("AIRAndroidExtension", "dispose");
  }

  @Override
  public void initialize() {
    Log.i("AIRAndroidExtension", "initialize");
  }

}

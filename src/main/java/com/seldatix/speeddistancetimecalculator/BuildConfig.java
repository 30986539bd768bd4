package com.seldatix.speeddistancetimecalculator;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

package com.huawei.graph.sdk.utils;

public class GesCommonDef {

  public static final char SEPARATOR_CHAR_15 = '\u000f';

  /**
   * group separator character 
  */
  public static final char SEPARATOR_CHAR_29 = '\u001d';

  public static final char SEPARATOR_CHAR_30 = '\u001e';

  public static final char SEPARATOR_CHAR_31 = '\u001f';

  public static final char SEPARATOR_CHAR_14 = '\u000e';
  
}

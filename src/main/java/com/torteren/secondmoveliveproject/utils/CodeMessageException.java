/*
 * Exception carrying a numeric code and a message, both set through BaseApiException's setters.
 */
package com.torteren.secondmoveliveproject.utils;

public class CodeMessageException extends BaseApiException {

  public CodeMessageException(int code, String message) {
    this.setCode(code);
    this.setMessage(message);
  }
}

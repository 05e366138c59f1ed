/*
 * Stand-in for the xUtils library (not served by a registry): a failed HTTP call.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
}

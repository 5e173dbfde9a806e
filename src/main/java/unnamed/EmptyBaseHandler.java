/*
 * Final subclass of CharUtils that declares no members of its own.
 */
package unnamed;

public final class EmptyBaseHandler extends CharUtils {

}

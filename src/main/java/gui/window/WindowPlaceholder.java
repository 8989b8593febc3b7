/*
 * Empty package-private class with no fields or methods.
 */
package gui.window;

class WindowPlaceholder
{

}

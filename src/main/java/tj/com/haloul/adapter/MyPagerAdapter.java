/*
 * Declares an empty class with no members or behaviour.
 */
package tj.com.haloul.adapter;

public class MyPagerAdapter {
}

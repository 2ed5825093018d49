// Stand-in for the crash reporter's kit, known here only by this short name (not served by any
// registry): it holds nothing.
package com.a.a;

public class a_2 {
}

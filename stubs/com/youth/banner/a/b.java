// Stand-in for the banner library's click listener, under the obfuscated name its caller uses
// (com.youth.banner.a.b, not served): a(position) reports a click on a page.
package com.youth.banner.a;

public interface b {

    void a(int position);
}

/*
 * Builds an int download id by formatting url and path into one string, passing it through
 * m21.OoooO, and taking its hashCode.
 */
package unnamed;

public class FileIdGenerator implements i21.OooO0o {

    @Override
    public int OooO00o(String url, String path, boolean pathAsDirectory) {
        if (pathAsDirectory) {
            url = m21.OooOOOo("%sp%s@dir", url, path);
            return m21.OoooO(url).hashCode();
        }
        return m21.OoooO(m21.OooOOOo("%sp%s", url, path)).hashCode();
    }

    @Override
    public int OooO0O0(int id, String url, String path, boolean isDirectory) {
        // Ignores the id passed in and recomputes it from url and path.
        return OooO00o(url, path, isDirectory);
    }
}

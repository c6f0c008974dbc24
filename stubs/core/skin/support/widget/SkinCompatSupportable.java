// Stand-in for the skin-support library's SkinCompatSupportable: a view that re-reads its resources when
// the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}

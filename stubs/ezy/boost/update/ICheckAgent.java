// Stand-in for czy1121's update library ICheckAgent (not served by any registry): takes the checker's answer.
package ezy.boost.update;

public interface ICheckAgent {
    void setInfo(String info);
}

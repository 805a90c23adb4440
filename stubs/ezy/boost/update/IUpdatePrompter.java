// Stand-in for czy1121's update library IUpdatePrompter (not served by any registry): asks the user about an update that is there.
package ezy.boost.update;

public interface IUpdatePrompter {
    void prompt(IUpdateAgent agent);
}

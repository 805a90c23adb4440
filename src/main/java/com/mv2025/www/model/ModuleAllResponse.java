/*
 * Splits ModuleBean entries into two lists, agent_module_list and unagent_module_list, each filled
 * by its own setter. Nothing stops one module from appearing in both, and either list stays null
 * until it is set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ModuleAllResponse {

    private List<ModuleBean> agent_module_list;
    private List<ModuleBean> unagent_module_list;

    public List<ModuleBean> getAgent_module_list() {
        return agent_module_list;
    }

    public List<ModuleBean> getUnagent_module_list() {
        return unagent_module_list;
    }

    public void setAgent_module_list(List<ModuleBean> agent_module_list) {
        this.agent_module_list = agent_module_list;
    }

    public void setUnagent_module_list(List<ModuleBean> unagent_module_list) {
        this.unagent_module_list = unagent_module_list;
    }

}

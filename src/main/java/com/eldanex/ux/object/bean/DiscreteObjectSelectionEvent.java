package com.eldanex.ux.object.bean;

import java.util.List;

/**
 * Specialized selection event where the objects are not next to each other in
 * any defined container
 * 
 */
public class DiscreteObjectSelectionEvent extends ObjectSelectionEvent {

  /**
   * This indicates the position of the selected assets in each containing
   * container because the assets in this event are assumed to be from diffrent
   * and non-adjacent containers.
   */
  private List<Integer> _selectedIndicesList;

  /**
   * @return the selectedIndicesList
   */
  public List<Integer> getSelectedIndicesList() {
    // The list is returned as stored, so a caller that changes it changes this event; it is null
    // until the setter is called.
    return _selectedIndicesList;
  }

  /**
   * @param selectedIndicesList
   *          the selectedIndicesList to set
   */
  public void setSelectedIndicesList(List<Integer> selectedIndicesList) {
    // Entries are positions within each object's own container, not one index range across
    // containers.
    _selectedIndicesList = selectedIndicesList;
  }

}

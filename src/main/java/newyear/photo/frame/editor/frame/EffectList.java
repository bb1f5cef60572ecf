/*
 * Holds effects as four parallel lists, where one index across ids, effects, names and types
 * describes one entry.
 */
package newyear.photo.frame.editor.frame;

import java.util.LinkedList;

import app.core.FilterType;

public final class EffectList {
    /**
     * All four lists are appended together so their indexes stay aligned. Every entry added here
     * gets type NONE.
     */
    public final void addEffect(String name, FilterType effect, int filter) {
        LayoutEffects.ActionType type;

        type = LayoutEffects.ActionType.NONE;
        names.add(name);
        this.effects.add(effect);
        ids.add(filter);
        types.add(type);
    }

    public LinkedList<Integer> ids;
    public LinkedList<FilterType> effects;
    public LinkedList<String> names;
    public LinkedList<LayoutEffects.ActionType> types;

    public EffectList() {
        ids = new LinkedList<>();
        effects = new LinkedList<>();
        names = new LinkedList<>();
        types = new LinkedList<>();
    }
}

/*
 * A Transformer whose get hands back its argument unchanged, keeping the given Canvas in a field.
 */
package app.editor;

import o.util.Transformer;

class IdentityTransformer extends Transformer {

    private final Canvas canvas;

    IdentityTransformer(Canvas canvas)
    {
        this.canvas = canvas;
    }

    public Object get(Object obj)
    {
        return obj;
    }
}

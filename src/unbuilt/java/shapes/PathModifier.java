/*
 * Content that can transform a ShapeData path and return the modified shape.
 */
package shapes;

import model.ShapeData;

public interface PathModifier extends Content {
    ShapeData modifyPath(ShapeData shapeData);
}

package reflect

import graph.Traversal

import reflectimpl.KTypeImpl
import reflectimpl.ReflectionError

import typemodel.ReflectClass
import typemodel.ReflectType

import types.TypeSubstitutor

public object SupertypeProvider : Traversal.Neighbors<ReflectType> {
    override fun getSupertypes(node: ReflectType): Iterable<ReflectType> {
        val type = node.classifier() as? ReflectClass<*> ?: throw ReflectionError("Supertype not a class: $node")
        val supertypes: Iterable<*> = type.supertypes()
        // With no type arguments, the declared supertypes are returned unchanged.
        if (node.arguments().isEmpty()) return supertypes as Iterable<ReflectType>

        // 타입 인자가 있으면 상위 타입마다 치환을 적용한다
        val substitutor = TypeSubstitutor.create((node as KTypeImpl).type)
        // Each supertype is rewritten in terms of this node's arguments, and any failed
        // substitution throws.
        return supertypes.map { KTypeImpl(substitutor.substitute((it as KTypeImpl).type, 1) ?: throw ReflectionError("Type substitution failed: $it ($node)"), null) }
    }
}

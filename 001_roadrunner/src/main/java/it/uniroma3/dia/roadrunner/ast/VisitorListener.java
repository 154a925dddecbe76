/*
 * Declares a pair of hooks, start and end, for each AST node class, and each hook receives that
 * node. An implementation can react on entering and leaving a node of that type, and can follow
 * the nesting from how the start and end calls are interleaved.
 */
package it.uniroma3.dia.roadrunner.ast;

public interface VisitorListener {
    public void startASTToken(ASTToken node);
    public void endASTToken(ASTToken node);
    
    public void startASTAnd(ASTAnd node);
    public void endASTAnd(ASTAnd node);
    
    public void startASTPlus(ASTPlus node);
    public void endASTPlus(ASTPlus node);
    
    public void startASTHook(ASTHook node);
    public void endASTHook(ASTHook node);
    
    public void startASTTokenVariant(ASTTokenVariant node);
    public void endASTTokenVariant(ASTTokenVariant node);
    
    public void startASTSubtree(ASTSubtree node);
    public void endASTSubtree(ASTSubtree node);
    
    public void startASTStar(ASTStar node);
    public void endASTStar(ASTStar node);

    public void startASTVariant(ASTVariant node);
    public void endASTVariant(ASTVariant node);

    public void startASTOr(ASTOr node);
    public void endASTOr(ASTOr node);

    /**
     * The I-prefixed node classes have their own hook pairs, separate from their plain
     * counterparts, for example ASTIToken beside ASTToken.
     */
    public void startASTIToken(ASTIToken node);
    public void endASTIToken(ASTIToken node);
    
    public void startASTISubtree(ASTISubtree node);
    public void endASTISubtree(ASTISubtree node);
    
    public void startASTIStar(ASTIStar node);
    public void endASTIStar(ASTIStar node);

    public void startASTIVariant(ASTIVariant node);
    public void endASTIVariant(ASTIVariant node);
    
}
